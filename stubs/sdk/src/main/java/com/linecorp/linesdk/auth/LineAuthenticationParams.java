/* Stand-in for the LINE login SDK's login parameters (see com.linecorp.linesdk.Scope). */
package com.linecorp.linesdk.auth;

import com.linecorp.linesdk.Scope;

import java.util.List;

public class LineAuthenticationParams {
  private LineAuthenticationParams() {}

  public static class Builder {
    public Builder() {}

    /**
     * The scopes are dropped here, unlike the SDK's builder, which keeps them.
     */
    public Builder scopes(List<Scope> scopes) {
      return this;
    }

    public LineAuthenticationParams build() {
      return new LineAuthenticationParams();
    }
  }
}
