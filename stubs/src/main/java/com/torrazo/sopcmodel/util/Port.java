/* Stand-in for the system-builder host framework (not the real one): a port with its role, direction and width. */
package com.torrazo.sopcmodel.util;

import com.torrazo.entityinterfaces.IPort;

public class Port implements IPort {

	private final String name;
	private String role;
	private final Direction direction;
	private int width;

	private Port(String name, String role, Direction direction, int width) {
		this.name = name;
		this.role = role;
		this.direction = direction;
		this.width = width;
	}

	public static Port create(String name, String role, Direction direction) {
		return new Port(name, role, direction, 1);
	}

	public static Port create(String name, String role, Direction direction, int width) {
		return new Port(name, role, direction, width);
	}

	public String getName() {
		return name;
	}

	public String getRole() {
		return role;
	}

	public void setRole(String role) {
		this.role = role;
	}

	public Direction getDirection() {
		return direction;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	@Override
	public String toString() {
		return name + "[" + width + "] " + direction + " " + role;
	}
}
