package edu.ralnono.cse.lol;

/**
 * The game's level chooser settings. This framework has no level chooser, so it reads none.
 */
public abstract class ChooserConfiguration {
}
