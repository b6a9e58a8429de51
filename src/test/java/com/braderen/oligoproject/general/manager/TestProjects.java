package com.braderen.oligoproject.general.manager;

import com.braderen.oligoproject.general.database.PAppDataBase;
import java.nio.file.Path;
import java.util.Random;

/** Test projects with sequences put in through the project database. */
public class TestProjects {

  /** A new open project holding sequence 1 (600 random bases) and sequence 2 (300 A). */
  public static ProjectManager withTwoSequences(Path dir) {
    ProjectManager manager = new ProjectManager(dir.toString(), dir.resolve("recent.txt").toFile());
    manager.createProject(dir.resolve("p").toFile());
    StringBuilder bases = new StringBuilder();
    Random random = new Random(11);
    for (int i = 0; i < 600; i++) {
      bases.append("ACGT".charAt(random.nextInt(4)));
    }
    PAppDataBase.getDatabase().executeUpdate("INSERT INTO NSEQUENCE (SEQNO, ACCNO, LENGTH, BASES) VALUES (1, 'S1', 600, '"
        + bases + "'), (2, 'S2', 300, '" + "A".repeat(300) + "')");
    return manager;
  }
}
