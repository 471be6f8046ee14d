package app.session

/** The session manager under the other package name that Kotlin callers import. */
typealias AppSessionManager = session.AppSessionManager
