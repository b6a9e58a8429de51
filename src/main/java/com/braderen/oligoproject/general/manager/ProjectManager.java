package com.braderen.oligoproject.general.manager;

import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.general.gui.TopFrame;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Creates, opens, saves and closes projects.
 */
public class ProjectManager {

    public static final String RECENT_FILE = "RecentProjects.txt";
    public static final int MAX_RECENT = 4;

    protected TopFrame itsTopFrame;
    // folder the project choosers open in
    protected String itsDefaultDir;
    protected boolean isToOpen;

    public ProjectManager(TopFrame topFrame, String defaultDir, boolean isToOpen) {
        itsTopFrame = topFrame;
        itsDefaultDir = defaultDir;
        this.isToOpen = isToOpen;
    }

    public void saveAsProject() {
        throw new UnsupportedOperationException("not yet written");
    }

    public ProjectInfo getProjectInfo() {
        throw new UnsupportedOperationException("not yet written");
    }

    public void newProject() {
        throw new UnsupportedOperationException("not yet written");
    }

    public void openProject() {
        throw new UnsupportedOperationException("not yet written");
    }

    // a recent-project item of the File menu: index into getRecentProjects()
    public void openRecentProject(int index) {
        throw new UnsupportedOperationException("not yet written");
    }

    public void closeProject() {
        throw new UnsupportedOperationException("not yet written");
    }

    /** Paths of the projects opened last that still exist, most recent first (the File menu's items). */
    public List<String> getRecentProjects() {
        File recentFile = new File(System.getProperty("user.dir") + File.separator
                + FileBundle.getValue("DATA_FILES_FOLDER"), RECENT_FILE);
        List<String> recent = new ArrayList<>();
        try {
            if (recentFile.isFile()) {
                for (String line : Files.readAllLines(recentFile.toPath(), StandardCharsets.UTF_8)) {
                    if (new File(line).isFile() && !recent.contains(line) && recent.size() < MAX_RECENT) {
                        recent.add(line);
                    }
                }
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return recent;
    }
}
