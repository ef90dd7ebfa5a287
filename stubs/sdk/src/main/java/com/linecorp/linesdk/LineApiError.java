/* Stand-in for the LINE login SDK's error data (see Scope). */
package com.linecorp.linesdk;

public class LineApiError {
  private final String message;

  public LineApiError(String message) {
    this.message = message;
  }

  @Override
  public String toString() {
    return "LineApiError{message='" + message + "'}";
  }
}
