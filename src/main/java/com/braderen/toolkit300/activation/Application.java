package com.braderen.toolkit300.activation;

import java.awt.Color;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import javax.swing.UIManager;

/**
 * The operating system, the tutorial switch and the stored application colour.
 */
public class Application {

  /**
   * 0 on Windows, 1 on Mac OS, 2 on any other system.
   */
  public static final int OS_NAME = osName(System.getProperty("os.name", ""));

  /**
   * Whether the help menu offers the online tutorial.
   */
  public static final boolean IS_SHOW_TUTORIAL_BTN = true;

  private static int osName(String name) {
    String lower = name.toLowerCase();
    if (lower.startsWith("windows")) {
      return 0;
    }
    if (lower.startsWith("mac")) {
      return 1;
    }
    return 2;
  }

  /**
   * The file that keeps the colour, in the Data folder of the working directory.
   */
  static File itsColorFile = new File(System.getProperty("user.dir"), "Data/AppColor.txt");

  /**
   * The colour the user chose for the application; the look and feel's panel colour until one
   * is chosen.
   */
  public static Color readAppColor() {
    try {
      if (itsColorFile.exists()) {
        return new Color(Integer.parseInt(Files.readString(itsColorFile.toPath()).trim()));
      }
    } catch (IOException | NumberFormatException e) {
      e.printStackTrace();
    }
    return UIManager.getColor("Panel.background");
  }

  /**
   * Stores the colour the user chose for the application.
   */
  public static void writeAppColor(Color color) {
    try {
      itsColorFile.getParentFile().mkdirs();
      Files.writeString(itsColorFile.toPath(), Integer.toString(color.getRGB() & 0xFFFFFF));
    } catch (IOException e) {
      e.printStackTrace();
    }
  }
}
