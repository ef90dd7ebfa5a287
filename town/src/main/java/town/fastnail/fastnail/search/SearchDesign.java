/*
 * Design search category; adds nothing to the inherited Search members.
 */
package town.fastnail.fastnail.search;

public class SearchDesign extends Search {
}
