/*
 * Adds no members of its own to ComparatorBase.
 */
package app.comparators

class NaturalComparators : ComparatorBase()
