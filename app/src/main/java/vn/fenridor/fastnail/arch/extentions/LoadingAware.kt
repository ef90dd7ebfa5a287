package vn.fenridor.fastnail.arch.extentions

/**
 * A simple interface showing that the implementation is invoking API that shows LoadingIndicator
 */
interface LoadingAware
