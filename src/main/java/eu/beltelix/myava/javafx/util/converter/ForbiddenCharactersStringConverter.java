/*
 * Cleans strings for display and input alike: both directions trim the text and remove every
 * occurrence of each forbidden character. Null or blank input yields "".
 */
package eu.beltelix.myava.javafx.util.converter;

import java.util.Objects;

import javafx.util.StringConverter;

public class ForbiddenCharactersStringConverter extends StringConverter<String> {

  final char[] forbiddenChars;

  public ForbiddenCharactersStringConverter(char[] forbiddenChars) {
    super();
    // A null array is replaced by an empty one, so only trimming happens.
    this.forbiddenChars = Objects.requireNonNullElseGet(forbiddenChars, () -> new char[0]);
  }


  @Override
  public String fromString(String value) {
    if (value == null) {
      return "";
    }

    value = value.trim();
    if (value.isEmpty()) {
      return "";
    }

    for (char c : forbiddenChars) {
      // Example: with forbidden {'/'}, " a/b " is trimmed to "a/b" and then becomes "ab". Because
      // trimming comes first, removing characters can leave new outer spaces, so "/ a" becomes "
      // a".
      value = value.replace("" + c, "");
    }

    return value;
  }


  @Override
  public String toString(String value) {
      return fromString(value);
  }
}
