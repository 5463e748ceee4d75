/*
 * Mutable holder for a persistence entry's name, mode, timestamp and revision, starting with an
 * empty name, mode 0, timestamp 0 and revision "0".
 */
package fr.pcsoft.wdjava.persistence;

public class PersistenceState {
	private String name     = "";
	private int    mode     = 0;
	private long   timestamp = 0;
	private String revision = "0";

	public int getMode() {
		return mode;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public void setRevision(String revision) {
		this.revision = revision;
	}

	/**
	 * Sets name and revision to null but leaves mode and timestamp as they are.
	 */
	public void clear() {
		this.name     = null;
		this.revision = null;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public String getRevision() {
		return revision;
	}

	public long getTimestamp() {
		return timestamp;
	}
}
