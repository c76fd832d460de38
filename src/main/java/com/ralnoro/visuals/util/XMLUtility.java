package com.ralnoro.visuals.util;

import java.io.IOException;
import java.net.URL;
import java.util.Locale;
import java.util.Vector;

/**
 * This class provides various static utilities to be used with the
 * various jXML classes.
 */

public class XMLUtility {

  private static final String SUFFIX_XML = ".xml";
  private static final int MAX_FILE_SEARCHED = 3;

    /**
     * A utility method that converts a file name to a URL.  Use the
     * default Language and Country represented by the default Locale
     * to help format the file name.
     *
     * @param file the name of the file
     * @return the URL
     * 
     */
	public static URL urlFromFile(String file) throws IOException {
		return urlFromFile(file, Locale.getDefault());
    }

    /**
     * A utility method that converts a file name to a URL using the
     * specified class loader.  Use the default Language and Country
     * represented by the default Locale to help format the file
     * name.
     *
     * @param file the name of the file
     * @param classLoader the ClassLoader to use.
     * @return the URL
     *
     */
	public static URL urlFromFile(String file, ClassLoader classLoader) throws IOException {
		return urlFromFile(file, Locale.getDefault(), classLoader);
    }

  /**
   * A utility method that converts a file name to a URL using a
   * specified Locale to help format the file name.
   *
   * @param file the name of the file
   * @param locale the locale holding the country and language
   * @return the URL
   *
   */
	public static URL urlFromFile(String file, Locale locale) throws IOException {
		return urlFromFile(file, locale, null);
    }

  /**
   * A utility method that converts a file name to a URL using a
   * specified Locale to help format the file name using the
   * classLoader.
   *
   * @param file the name of the file
   * @param locale the locale holding the country and language
   * @param classLoader the ClassLoader to use.
   * @return the URL
   *
   */
	public static URL urlFromFile(String file, Locale locale, ClassLoader classLoader) throws IOException {
		URL url = null;
		String localizedFile = null;
		localizedFile = FindLocalizedXMLResource(file, locale, classLoader);
		if (localizedFile != null) {
			file = localizedFile;
		}
		// This uses the same loader choice as the localized search, so a name found there resolves
		// here too.
		if (classLoader == null) {
			url = ClassLoader.getSystemResource(file);
		}
		else {
			url = classLoader.getResource(file);
		}
		// The result is never null: a name that no loader finds becomes a file URL rooted at "/".
		if (url == null) {
			//try again, last gasp
			url = new URL("file:///" + file);
		}

		return url;
	}

    /**
     * A utility method that converts a string URL specification to a URL.
     *
     * @param spec the URL spec
     * @return the URL
     *
     */ 
	public static URL urlFromSpec(String spec) throws IOException {
		return new URL(spec);
    }

  /**
   * Returns the most specific localized name that resolves, or null when none does or when ".xml"
   * does not appear after the first character. Example: "menu.xml" with en_US tries "menu_en.xml",
   * then "menu_en_US.xml"; if both exist, the second is returned.
   */
  private static String FindLocalizedXMLResource(String file, Locale locale, ClassLoader classLoader) {
    URL langFileUrl = null;
    String fileName = null;
    String locFile = null;

    int lastXMLSuffix = file.lastIndexOf(SUFFIX_XML);
    if (lastXMLSuffix <= 0)
      return null;

    // ".xml" is stripped only when it ends the name, so "a.xml.bak" keeps its full text and is
    // tried as "a.xml.bak_en.xml".
    if (lastXMLSuffix == file.length() - SUFFIX_XML.length()) {
      file = file.substring(0, lastXMLSuffix);
    }
    Vector langList = calculateFileName (file, locale);
    for (int i = 0; i < langList.size(); i++) {
      locFile = (String)langList.elementAt(i) + SUFFIX_XML;
      langFileUrl = null;					// assume no resource found
      if (classLoader == null) {
        langFileUrl = ClassLoader.getSystemResource(locFile);
      }
      else {
        langFileUrl = classLoader.getResource(locFile);
      }
      // If the file name exists then use it; later, more specific names win
      if (langFileUrl != null) {
        fileName = locFile;
      }
    }
    return fileName;
  }

  /**
   * Builds candidate names from least to most specific, with at most three entries to match
   * MAX_FILE_SEARCHED. The list is empty when the locale has no language, country or variant.
   */
  private static Vector calculateFileName (String file, Locale locale) {
    Vector result = new Vector(MAX_FILE_SEARCHED);
    StringBuffer temp;
    String language = locale.getLanguage();
    int languageLength = language.length();
    String country = locale.getCountry();
    int countryLength = country.length();
    String variant = locale.getVariant();
    int variantLength = variant.length();

    // Length must be > 0 or filename will be unchanged
    if (languageLength + countryLength + variantLength == 0) {
      return result;
    }

    // Add Language to the filename
    temp = new StringBuffer(file);
    temp.append('_');
    temp.append(language);
    result.addElement(temp.toString());

    // If there is a country then add it
    if (countryLength + variantLength == 0) {
      return result;
    }
    temp.append('_');
    temp.append(country);
    result.addElement(temp.toString());

    // If there is a variant put it on
    if (variantLength == 0) {
      return result;
    }
    temp.append('_');
    temp.append(variant);
    result.addElement(temp.toString());
    return result;
  }
}
