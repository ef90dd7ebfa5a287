/* Stand-in for the LINE login SDK's result codes (see Scope). */
package com.linecorp.linesdk;

/**
 * This stub has fewer codes than the SDK, which also has NETWORK_ERROR and INTERNAL_ERROR.
 */
public enum LineApiResponseCode {
  SUCCESS,
  CANCEL,
  SERVER_ERROR
}
