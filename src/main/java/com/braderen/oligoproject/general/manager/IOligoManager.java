package com.braderen.oligoproject.general.manager;

/**
 * The type of a manager of one kind of oligo result; nothing calls a manager through it.
 */
public interface IOligoManager {
}
