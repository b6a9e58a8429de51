/*
 * Prepares an XML file for display through a style sheet. It first makes sure the sheet exists on
 * disk, copying it from the classpath when it is absent. It then rewrites the XML file in place
 * with a processing instruction that points at the sheet's file URI.
 */
package com.braderen.common.general.utility;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Makes an XML result file display through a style sheet.
 */
public final class StyleSheetLinker {

  private StyleSheetLinker() {
  }

  /**
   * Links xmlFile to styleSheet so that a browser shows it through the style sheet: an
   * xml-stylesheet instruction follows the XML declaration. A style sheet the working folder lacks
   * is written from the one the program ships under the same relative path.
   */
  public static void link(File styleSheet, File xmlFile) throws IOException {
    if (!styleSheet.isFile()) {
      // The classpath resource name is the sheet's path relative to the working folder, with
      // separators turned to '/'. The parent folders are created first because Files.copy does not
      // create them.
      Path relative = Paths.get(System.getProperty("user.dir")).relativize(styleSheet.toPath().toAbsolutePath());
      try (InputStream in = StyleSheetLinker.class.getResourceAsStream("/" + relative.toString().replace(File.separatorChar, '/'))) {
        if (in == null) {
          throw new IOException("no style sheet " + relative);
        }
        Files.createDirectories(styleSheet.toPath().getParent());
        Files.copy(in, styleSheet.toPath());
      }
    }
    String xml = new String(Files.readAllBytes(xmlFile.toPath()), StandardCharsets.UTF_8);
    String link = "<?xml-stylesheet type=\"text/xsl\" href=\"" + styleSheet.toURI() + "\"?>";
    // end lies just past the first "?>" when the text opens with an XML declaration, and is
    // otherwise 0, so the instruction goes first. Each call inserts one more instruction.
    int end = xml.startsWith("<?xml") ? xml.indexOf("?>") + 2 : 0;
    Files.write(xmlFile.toPath(), (xml.substring(0, end) + (end > 0 ? "\n" : "") + link + xml.substring(end))
        .getBytes(StandardCharsets.UTF_8));
  }
}
