/*
 * Wraps android.util.Log, tagging messages with the group name's toString and gating each level on
 * its own flag. Every flag starts false and no shown method sets one, so these calls currently
 * write nothing to the log.
 */
package app.log;

import android.util.Log;

public class Logger {

	private boolean debugEnabled;

	private boolean errorEnabled;

	private boolean infoEnabled;

	private String tag;

	private boolean verboseEnabled;

	private boolean warnEnabled;

	/**
	 * The group name's toString becomes the tag, so a null name throws NullPointerException.
	 */
	public Logger(Object aGroupName) {
		this.tag = aGroupName.toString();
		this.debugEnabled = false;
		this.errorEnabled = false;
		this.verboseEnabled = false;
		this.warnEnabled = false;
		this.infoEnabled = false;
	}

	/**
	 * The message's toString runs only when the level is enabled, so a null message causes no
	 * error while that level is off.
	 */
	public void debug(Object aMessage) {
		if (isDebugEnabled())
			Log.d(this.tag, aMessage.toString());
	}

	public void debug(Object aMessage, Throwable aException) {
		if (isDebugEnabled())
			Log.d(this.tag, aMessage.toString(), aException);
	}

	public void error(Object aMessage) {
		if (isErrorEnabled())
			Log.e(this.tag, aMessage.toString());
	}

	public void error(Object aMessage, Throwable aException) {
		if (isErrorEnabled())
			Log.e(this.tag, aMessage.toString(), aException);
	}

	public void info(Object aMessage) {
		if (isInfoEnabled())
			Log.i(this.tag, aMessage.toString());
	}

	public boolean isDebugEnabled() {
		return this.debugEnabled;
	}

	public boolean isErrorEnabled() {
		return this.errorEnabled;
	}

	public boolean isInfoEnabled() {
		return this.infoEnabled;
	}

	public boolean isVerboseEnabled() {
		return this.verboseEnabled;
	}

	public boolean isWarnEnabled() {
		return this.warnEnabled;
	}

	/**
	 * Verbose messages are written at info priority through Log.i, though the verbose flag decides
	 * whether they go out.
	 */
	public void verbose(Object aMessage) {
		if (isVerboseEnabled())
			Log.i(this.tag, aMessage.toString());
	}

	public void warn(Object aMessage) {
		if (isWarnEnabled())
			Log.w(this.tag, aMessage.toString());
	}

	public void warn(Object aMessage, Throwable aException) {
		if (isWarnEnabled())
			Log.w(this.tag, aMessage.toString(), aException);
	}
}
