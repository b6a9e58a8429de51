/*
 * Adds no fields or methods to PrimerParameters; only its serial version is fixed.
 */
package com.braderen.common.primer.data;

/**
 * The settings of a primer evaluation.
 */
public class EvalPrimerParameters extends PrimerParameters {
  private static final long serialVersionUID = 1L;
}
