/*
 * Stand-in for the LINE login SDK (com.linecorp.linesdk:linesdk), which no registry reachable here
 * serves. Sign-in services are not rebuilt: these classes carry the login request and its result
 * between the app and whatever answers the login intent (see auth.LineLoginApi).
 */
package com.linecorp.linesdk;

public final class Scope {
  public static final Scope PROFILE = new Scope();

  private Scope() {}
}
