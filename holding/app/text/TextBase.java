/*
 * Empty abstract layer between SequenceBase and subclasses such as StringNumbers.
 */
package app.text;

import sequences.SequenceBase;

public abstract class TextBase extends SequenceBase {
}
