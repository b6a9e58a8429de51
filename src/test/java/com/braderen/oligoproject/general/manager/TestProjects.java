/*
 * Gives tests a project that is already open: one variant writes two sequences straight into
 * NSEQUENCE and keeps a recent-projects file in the directory, the other builds the manager
 * without a recent list and lets AspeTestSequences store its data. Either way the project stays
 * open in the shared database, and callers must close it.
 */
package com.braderen.oligoproject.general.manager;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.braderen.oligoproject.general.database.PAppDataBase;
import com.braderen.pp.aspe.AspeTestSequences;
import java.nio.file.Path;
import java.util.Random;

/** Test projects with sequences put in through the project database. */
public class TestProjects {

  /** A new open project holding sequence 1 (600 random bases) and sequence 2 (300 A). */
  public static ProjectManager withTwoSequences(Path dir) {
    ProjectManager manager = new ProjectManager(dir.toString(), dir.resolve("recent.txt").toFile());
    // Unlike withAspeSequences, this does not check the result of createProject.
    manager.createProject(dir.resolve("p").toFile());
    StringBuilder bases = new StringBuilder();
    // The fixed seed 11 gives the same 600 bases on every run, so the search results are
    // repeatable.
    Random random = new Random(11);
    for (int i = 0; i < 600; i++) {
      bases.append("ACGT".charAt(random.nextInt(4)));
    }
    PAppDataBase.getDatabase().executeUpdate("INSERT INTO NSEQUENCE (SEQNO, ACCNO, LENGTH, BASES) VALUES (1, 'S1', 600, '"
        + bases + "'), (2, 'S2', 300, '" + "A".repeat(300) + "')");
    return manager;
  }

  /** A new open project (no recent list) holding the three sequences of AspeTestSequences and their SNPs. */
  public static ProjectManager withAspeSequences(Path dir) throws Exception {
    ProjectManager manager = new ProjectManager(null, dir.toString(), false);
    assertTrue(manager.createProject(dir.resolve("p").toFile()));
    AspeTestSequences.store();
    return manager;
  }
}
