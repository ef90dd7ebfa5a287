/*
 * Empty final class with no fields, methods or state for other code to use.
 */
package vn.fenridor.fastnail;

public final class App_ComponentTreeDeps {
}
