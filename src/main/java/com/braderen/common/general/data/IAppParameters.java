package com.braderen.common.general.data;

/**
 * Constants shared by the whole application.
 */
public interface IAppParameters {

  /**
   * The texts of the search-status cells. [0] not searched, [1] [2] [4] searched with a result
   * (best to worst), [3] searched without a result, [5] search running, [6] result out of date
   * after the mutations changed, [7] analysed without error, [8] analysed with an error.
   * Kept in ascending order: ADSearchStatusPanel looks them up with Arrays.binarySearch.
   */
  String[] SEARCH_STATUS = {
      " ",
      "Excellent",
      "Good",
      "No result",
      "Poor",
      "Running",
      "To be updated",
      "Valid",
      "With error"
  };
}
