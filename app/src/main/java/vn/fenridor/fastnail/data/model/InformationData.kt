/*
 * Declares an empty interface, so types can share a common type without sharing members.
 */
package vn.fenridor.fastnail.data.model

interface InformationData
