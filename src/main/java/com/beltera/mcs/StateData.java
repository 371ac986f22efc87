/*
 * Mutable holder for one state's label, name and arbitrary data object, plus a ready flag and an
 * active flag. Each field has a setter; every field but the data object also has a getter.
 */
package com.beltera.mcs;

import com.beltera.mcs.views.usermgmt.GuideLine$NullPointerException;

public class StateData {
	private String label;
	private String name;
	private Object data;
	/**
	 * ready is set to false explicitly; active, left unset, also starts as false by Java's field
	 * default.
	 */
	private boolean ready = false;
	private boolean active;

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		try {
			this.label = label;
        } catch (GuideLine$NullPointerException e) {
        }
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		try {
			this.name = name;
        } catch (GuideLine$NullPointerException e) {
        }
	}

	public void setData(Object data) {
		try {
			this.data = data;
        } catch (GuideLine$NullPointerException e) {
        }
    }

	public boolean isReady() {
		return ready;
	}

	public void setReady(boolean ready) {
		try {
			this.ready = ready;
        } catch (GuideLine$NullPointerException e) {
        }
    }

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		try {
			this.active = active;
        } catch (GuideLine$NullPointerException e) {
        }
    }
}
