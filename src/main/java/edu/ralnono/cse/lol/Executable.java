package edu.ralnono.cse.lol;

/**
 * A piece of work to run later, such as a one-time event after the next world step.
 */
public interface Executable {
	void execute();
}
