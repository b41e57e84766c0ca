/*
 * The game's chooser settings, an empty subclass of the framework's base.
 */
package com.solmenex.cityBoyStomp;

import edu.ralnono.cse.lol.ChooserConfiguration;

public class ChooserConfig extends ChooserConfiguration {
}
