package com.braderen.oligoproject.general.control;

/**
 * The queries of one LoadManager run, kept so the run can be repeated as a whole.
 */
public class BatchQuery {
}
