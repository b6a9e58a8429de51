/*
 * Project-wide BLAST settings that inherit every field from BlastParameter and have their own
 * serialization version.
 */
package com.braderen.common.blast.data;

/**
 * The settings of a BLAST run over the project's sequences.
 */
public class ProjectBlastParameter extends BlastParameter {
  private static final long serialVersionUID = 1L;
}
