/*
 * Enumerates seven constants, X80 through X86, with no attached behaviour.
 */
package eu.beltelix.myava.util.gaeb;

public enum GAEB32_TYP
{
  X80,
  X81,
  X82,
  X83,
  X84,
  X85,
  X86
}
