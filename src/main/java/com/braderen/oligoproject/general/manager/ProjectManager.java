/*
 * Runs the project lifecycle behind the File menu. The menu actions get a file from a chooser and
 * call createProject, openProject or saveAsProject; each closes the current project and ends in
 * opened(). The open project is shared global state: PAppDataBase holds its Database,
 * Database.IS_OPEN_PROJECT says whether one is open, and ProjectInfo holds its file and mode. An
 * older project is upgraded in place by comparing its live schema with the bundled schema file and
 * recording the new format. Every successful open moves the project to the front of the
 * recent-projects file.
 */
package com.braderen.oligoproject.general.manager;

import com.braderen.ad.ADMenuBundle;
import com.braderen.ad.database.ADSequenceModule;
import com.braderen.ad.database.UpdatePrevProj;
import com.braderen.common.database.Database;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.database.PAppDataBase;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.toolkit300.utility.PFileChooser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

/**
 * Creates, opens, saves and closes projects.
 *
 * A project is the file the user names, ending in PApplication.APP_EXTN, and beside it the folder
 * of the same name ending in DATA_EXTN that holds its HSQLDB database (files "project.*"). The
 * file only marks the project; the database records its format in PROJECTINFO. The projects
 * opened last are kept, most recent first, in a small settings file.
 */
public class ProjectManager {

    public static final String DATA_EXTN = ".db";
    public static final String DB_NAME = "project";
    public static final String SCHEMA_FILE = "/sql/schema.sql";
    public static final String RECENT_FILE = "RecentProjects.txt";
    /**
     * The cap applies both when reading and when writing the recent file, so a longer hand-edited
     * file still yields at most this many entries.
     */
    public static final int MAX_RECENT = 4;

    private TopFrame itsTopFrame;
    private String itsDefaultDir;
    private ProjectInfo itsProjectInfo = new ProjectInfo();
    // settings file of the recent projects; null means Data/RecentProjects.txt under user.dir
    private File itsRecentFile;

    /**
     * itsRecentFile stays null here, so the recent file is found from user.dir on first use.
     */
    public ProjectManager(TopFrame topFrame, String defaultDir, boolean isToOpen) {
        itsTopFrame = topFrame;
        itsDefaultDir = defaultDir;
    }

    /** A manager with no window: it shows no chooser and updates no frame. */
    ProjectManager(String defaultDir, File recentFile) {
        // itsTopFrame stays null; the lifecycle methods check for that, but the chooser actions
        // use the frame directly and so need the other constructor.
        itsDefaultDir = defaultDir;
        itsRecentFile = recentFile;
    }

    public ProjectInfo getProjectInfo() {
        return itsProjectInfo;
    }

    public File getProjectFile() {
        return itsProjectInfo.getProjectFile();
    }

    // ---- the menu actions

    /** File > New > Project: asks for the name, then creates and opens the project. */
    public void newProject() {
        // chooseFile returns null on cancel. confirmReplace is asked only for a chosen file, and
        // createProject runs only after it, so a cancel or a declined replace shows no error.
        File file = chooseFile(1001, MenuBundle.getValue("NEW_PROJECT_TITLE"));
        if (file != null && confirmReplace(file) && !createProject(file)) {
            TopFrame.setErrorMessage("The project " + file.getName() + " could not be created.");
        }
    }

    /** File > Open > Project: asks for the project file and opens it. */
    public void openProject() {
        PFileChooser chooser = itsTopFrame.createFileChooser(1002, itsDefaultDir);
        // Unlike chooseFile, this path adds no extension, so the chosen name is opened as given.
        if (chooser.showOpenDialog(itsTopFrame) == JFileChooser.APPROVE_OPTION) {
            openProjectReporting(chooser.getSelectedFile());
        }
    }

    /** A recent-project item of the File menu: index into getRecentProjects(). */
    public void openRecentProject(int index) {
        List<String> recent = getRecentProjects();
        // The list is read again here, and an index outside it is ignored without a message.
        if (index >= 0 && index < recent.size()) {
            openProjectReporting(new File(recent.get(index)));
        }
    }

    /** File > Save Project As: asks for the new name, copies the open project there and opens the copy. */
    public void saveAsProject() {
        if (!Database.IS_OPEN_PROJECT) {
            return;
        }
        File file = chooseFile(1001, ADMenuBundle.getValue("SAVE_PRJ_AS_ACTION"));
        if (file == null || !confirmReplace(file)) {
            return;
        }
        // Saving onto the open project's own file would delete the live database's files first, so
        // it is refused with its own message; saveAsProject(File) refuses it as well.
        if (file.getAbsoluteFile().equals(getProjectFile())) {
            TopFrame.setErrorMessage("The project is already saved as " + file.getName() + ".");
        } else if (!saveAsProject(file)) {
            TopFrame.setErrorMessage("The project could not be saved as " + file.getName() + ".");
        }
    }

    private File chooseFile(int fileType, String title) {
        PFileChooser chooser = itsTopFrame.createFileChooser(fileType, itsDefaultDir);
        chooser.setDialogTitle(title);
        // New and Save As share this approve label. The chosen name gets the project extension
        // when it lacks it.
        if (chooser.showDialog(itsTopFrame, MenuBundle.getValue("NEW_PRJ_FILE_CH_LBL")) != JFileChooser.APPROVE_OPTION) {
            return null;
        }
        return withExtension(chooser.getSelectedFile());
    }

    private boolean confirmReplace(File file) {
        // A file that does not exist needs no question. Otherwise only an explicit Yes replaces
        // it; closing the dialog counts as No.
        return !file.exists() || JOptionPane.showConfirmDialog(itsTopFrame, file.getName()
                + " already exists. Replace it?", PApplication.APP_TITLE, JOptionPane.YES_NO_OPTION)
                == JOptionPane.YES_OPTION;
    }

    private void openProjectReporting(File file) {
        if (!openProject(file)) {
            TopFrame.setErrorMessage("The project " + file.getName() + " could not be opened.");
            // A project that fails to open is dropped from the recent list, so a moved or broken
            // entry leaves the File menu.
            removeRecentProject(file);
        }
    }

    // ---- the project lifecycle

    /**
     * Creates the project (replacing one of the same name) with every table of the current
     * format, and opens it. The extension is added when the name lacks it.
     */
    public boolean createProject(File file) {
        // Using the absolute path lets the recent list and the equality checks compare like with
        // like.
        file = withExtension(file).getAbsoluteFile();
        // The open database is released before any files are deleted. This runs even when creation
        // then fails, so a failed create leaves no project open.
        closeProject();
        try {
            // Removes an old project of the same name, data folder included, so the new database
            // starts empty; a file that cannot be deleted aborts with IOException.
            deleteProjectFiles(file);
            getDataDir(file).mkdirs();
            Database database = new Database(getDatabasePath(file), true);
            try {
                createSchema(database.getConnection());
                // The new project records the current format and the mode then in effect, which is
                // the previous project's mode or the default.
                writeProjectInfo(database.getConnection(), itsProjectInfo.getMode());
                // The marker file is written last, so a project whose schema was not fully written
                // fails openProject's isFile check.
                Files.write(file.toPath(), handleText());
            } catch (SQLException | IOException ex) {
                // The database is shut down before rethrowing so that no instance keeps the folder
                // open. The files written so far stay on disk.
                database.shutdown();
                throw ex;
            }
            opened(file, database);
            return true;
        } catch (SQLException | IOException ex) {
            ex.printStackTrace();
            return false;
        }
    }

    /**
     * Opens the project, closing the open one first. A project of an older format is brought to
     * the current one: its missing tables and columns are added, then UpdatePrevProj moves its
     * rows and the new format is recorded, together, so that this runs once.
     */
    public boolean openProject(File file) {
        file = file.getAbsoluteFile();
        // Both the marker file and its data folder must exist. Neither is created here, and the
        // open project stays open when either is missing.
        if (!file.isFile() || !getDataDir(file).isDirectory()) {
            return false;
        }
        // Past this point any failure leaves no project open, because the old one is already
        // closed.
        closeProject();
        Database database = null;
        try {
            // database stays null if the constructor throws, which is why the catch checks it
            // before shutting down.
            database = new Database(getDatabasePath(file), false);
            int format = readFormat(database.getConnection());
            // For example, a project without a PROJECTINFO table reads format 0, which is below
            // 200, so it is upgraded; a project written at 200 skips the upgrade.
            if (format < ProjectInfo.CURRENT_FORMAT) {
                upgradeProject(database);
            }
            opened(file, database);
            return true;
        } catch (SQLException | IOException | RuntimeException ex) {
            ex.printStackTrace();
            if (database != null) {
                database.shutdown();
            }
            return false;
        }
    }

    /** Closes the open project: its database is shut down, the tables clear, the actions disable. */
    public void closeProject() {
        // Returns at once when nothing is open, so callers may call it unconditionally before
        // opening or creating a project.
        if (!Database.IS_OPEN_PROJECT) {
            return;
        }
        // the closed database stays, so its connection reports closed
        PAppDataBase.getDatabase().shutdown();
        Database.IS_OPEN_PROJECT = false;
        // The mode is kept, so a project created next inherits it.
        itsProjectInfo.setProjectFile(null);
        // In the windowless manager only the global state is reset.
        if (itsTopFrame != null) {
            itsTopFrame.clearResults();
            // the set count of the closed project goes with it
            itsTopFrame.getStatusBar().getSearchStatusBarLbl().setText("");
            itsTopFrame.setTitle(PApplication.APP_TITLE);
            itsTopFrame.setAction();
        }
    }

    /**
     * Copies the open project to file (replacing one of that name) and opens the copy. The copy
     * is an online backup of the database, so the open project needs no closing for it.
     */
    public boolean saveAsProject(File file) {
        file = withExtension(file).getAbsoluteFile();
        // Refuses when no project is open, and when the target is the open project itself, because
        // deleting the target's files would then delete the live database.
        if (!Database.IS_OPEN_PROJECT || file.equals(getProjectFile())) {
            return false;
        }
        try {
            deleteProjectFiles(file);
            File dataDir = getDataDir(file);
            dataDir.mkdirs();
            try (Statement statement = PAppDataBase.getDatabase().getConnection().createStatement()) {
                // BACKUP DATABASE copies the running database into dataDir. The trailing separator
                // marks the target as a folder, and single quotes in the path are doubled for the
                // SQL literal. BLOCKING holds other access until the copy is done. AS FILES writes
                // plain database files rather than an archive, so the folder opens like any
                // project.
                statement.execute("BACKUP DATABASE TO '" + (dataDir.getPath() + File.separator).replace("'", "''")
                        + "' BLOCKING AS FILES");
            }
            // The marker file is written only after the copy succeeds, so a failed backup leaves
            // nothing that openProject accepts.
            Files.write(file.toPath(), handleText());
        } catch (SQLException | IOException ex) {
            ex.printStackTrace();
            return false;
        }
        // The copy becomes the open project. If it cannot be opened, the original has already been
        // closed and false is returned.
        return openProject(file);
    }

    /**
     * The database and the open flag are set before the sequence module is consulted. The module
     * is created once and kept across projects. The mode comes from the module rather than from
     * PROJECTINFO, and the frame switches to that mode before it is retitled.
     */
    private void opened(File file, Database database) throws SQLException {
        PAppDataBase.setDatabase(database);
        Database.IS_OPEN_PROJECT = true;
        itsProjectInfo.setProjectFile(file);
        if (PApplication.itsSeqModule == null) {
            PApplication.itsSeqModule = new ADSequenceModule();
        }
        itsProjectInfo.setMode(PApplication.itsSeqModule.getAppMode());
        // Callers pass the absolute path, so the same project is not listed twice under different
        // spellings.
        addRecentProject(file);
        if (itsTopFrame != null) {
            itsTopFrame.switchToMode(itsProjectInfo.getMode());
            itsTopFrame.setTitle(PApplication.APP_TITLE + " - " + itsProjectInfo.getProjectName());
            itsTopFrame.setAction();
            itsTopFrame.updateFileMenu();
        }
    }

    // ---- files of a project

    public static File withExtension(File file) {
        // Appends the extension only when the name lacks it; the test is case-sensitive, as
        // String.endsWith is.
        return file.getName().endsWith(PApplication.APP_EXTN) ? file
                : new File(file.getPath() + PApplication.APP_EXTN);
    }

    /** The folder that holds the project's database. */
    public static File getDataDir(File projectFile) {
        String name = projectFile.getName();
        // Removes as many characters as APP_EXTN has from the end of the name and appends
        // DATA_EXTN, beside the project file. For example, "run1" + APP_EXTN in /p gives
        // /p/run1.db. The name must therefore carry APP_EXTN.
        return new File(projectFile.getAbsoluteFile().getParentFile(),
                name.substring(0, name.length() - PApplication.APP_EXTN.length()) + DATA_EXTN);
    }

    /** The HSQLDB file path of the project's database. */
    public static String getDatabasePath(File projectFile) {
        return new File(getDataDir(projectFile), DB_NAME).getPath();
    }

    private static byte[] handleText() {
        // Only the file's existence is checked on opening, so this text is informational.
        return (PApplication.APP_NAME + " project " + PApplication.VERSION + "\n").getBytes(StandardCharsets.UTF_8);
    }

    private static void deleteProjectFiles(File file) throws IOException {
        File dataDir = getDataDir(file);
        // listFiles returns null when the folder does not exist, so a new name goes straight to
        // the deleteIfExists calls.
        File[] files = dataDir.listFiles();
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                if (files[i].isDirectory()) {
                    // HSQLDB's project.tmp
                    File[] inner = files[i].listFiles();
                    // Only one nested level is emptied before the folder itself is deleted below.
                    for (int j = 0; inner != null && j < inner.length; j++) {
                        Files.delete(inner[j].toPath());
                    }
                }
                Files.delete(files[i].toPath());
            }
        }
        Files.deleteIfExists(dataDir.toPath());
        Files.deleteIfExists(file.toPath());
    }

    // ---- schema and format

    /** The CREATE TABLE statements of the schema file, by table name, in file order. */
    static Map readSchema() throws IOException {
        String text;
        try (InputStream in = ProjectManager.class.getResourceAsStream(SCHEMA_FILE)) {
            // The schema is a classpath resource, read whole as UTF-8.
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // LinkedHashMap keeps file order, so createSchema creates tables in the order the schema
        // file lists them.
        Map tables = new LinkedHashMap();
        // Whole lines starting with -- are removed (multiline mode makes ^ and $ match per line),
        // then the text is split on semicolons. Each statement must therefore end with ; and
        // contain no other ;.
        String[] statements = text.replaceAll("(?m)^--.*$", "").split(";");
        for (int i = 0; i < statements.length; i++) {
            String statement = statements[i].trim();
            if (statement.startsWith("CREATE TABLE ")) {
                // The table name runs from index 13, just past "CREATE TABLE ", to the next space.
                // For example, "CREATE TABLE PROJECTINFO (" gives PROJECTINFO, so a space must
                // follow the name.
                tables.put(statement.substring(13, statement.indexOf(' ', 13)), statement);
            }
        }
        return tables;
    }

    /** The column lines of a CREATE TABLE statement of the schema file, e.g. "FEATURENO INTEGER DEFAULT -1". */
    private static List columnDefs(String createStatement) {
        List defs = new ArrayList();
        String[] lines = createStatement.split("\n");
        // Skips the first line (the CREATE TABLE line) and the last (the closing parenthesis). The
        // schema file must therefore put each column on its own line between them; "  FEATURENO
        // INTEGER DEFAULT -1," becomes "FEATURENO INTEGER DEFAULT -1".
        for (int i = 1; i < lines.length - 1; i++) {
            String line = lines[i].trim();
            defs.add(line.endsWith(",") ? line.substring(0, line.length() - 1) : line);
        }
        return defs;
    }

    private static void createSchema(Connection connection) throws SQLException, IOException {
        try (Statement statement = connection.createStatement()) {
            for (Object create : readSchema().values()) {
                statement.execute((String) create);
            }
        }
    }

    /** Adds the tables and columns the project lacks; a column goes before the next one it has. */
    private static void upgradeSchema(Connection connection) throws SQLException, IOException {
        Map existing = new LinkedHashMap();
        // Gathers the existing columns of each table. Unquoted identifiers are stored in upper
        // case, so the schema file's names must be written that way to match.
        try (ResultSet rs = connection.createStatement().executeQuery("SELECT TABLE_NAME, COLUMN_NAME "
                + "FROM INFORMATION_SCHEMA.COLUMNS WHERE TABLE_SCHEMA = 'PUBLIC'")) {
            while (rs.next()) {
                String table = rs.getString(1);
                Set columns = (Set) existing.get(table);
                if (columns == null) {
                    columns = new HashSet();
                    existing.put(table, columns);
                }
                columns.add(rs.getString(2));
            }
        }
        try (Statement statement = connection.createStatement()) {
            for (Object entry : readSchema().entrySet()) {
                String table = (String) ((Map.Entry) entry).getKey();
                String create = (String) ((Map.Entry) entry).getValue();
                Set columns = (Set) existing.get(table);
                // A table the project lacks entirely is created whole from its schema statement.
                if (columns == null) {
                    statement.execute(create);
                    continue;
                }
                List defs = columnDefs(create);
                for (int i = 0; i < defs.size(); i++) {
                    String def = (String) defs.get(i);
                    // The first word of a definition is the column name.
                    if (columns.contains(def.split(" ")[0])) {
                        continue;
                    }
                    String before = "";
                    // Finds the first later schema column that the table already has. For example,
                    // with schema A, B, C and only A and C present, B is added BEFORE C. When no
                    // later column exists, before stays empty and the column is appended at the
                    // end.
                    for (int j = i + 1; j < defs.size() && before.isEmpty(); j++) {
                        String next = ((String) defs.get(j)).split(" ")[0];
                        before = columns.contains(next) ? " BEFORE " + next : "";
                    }
                    // A PRIMARY KEY clause is removed, so an added column is never made a key.
                    statement.execute("ALTER TABLE " + table + " ADD COLUMN " + def.replace(" PRIMARY KEY", "") + before);
                }
            }
        }
    }

    /** The recorded format; 0 for a project that records none (written before format 200). */
    static int readFormat(Connection connection) throws SQLException {
        // The table's existence is checked first because selecting from a missing table throws;
        // projects from before format 200 have no such table.
        try (ResultSet rs = connection.createStatement().executeQuery("SELECT COUNT(*) FROM INFORMATION_SCHEMA.TABLES "
                + "WHERE TABLE_SCHEMA = 'PUBLIC' AND TABLE_NAME = 'PROJECTINFO'")) {
            rs.next();
            if (rs.getInt(1) == 0) {
                return 0;
            }
        }
        try (ResultSet rs = connection.createStatement().executeQuery("SELECT MAX(FORMAT) FROM PROJECTINFO")) {
            // MAX tolerates duplicate rows. On an empty table MAX is NULL, which getInt reads as
            // 0, so such a project is upgraded as well.
            return rs.next() ? rs.getInt(1) : 0;
        }
    }

    private static void writeProjectInfo(Connection connection, int mode) throws SQLException {
        // Clears earlier rows so that the table holds exactly the one row inserted below.
        connection.createStatement().executeUpdate("DELETE FROM PROJECTINFO");
        // The insert is positional, so PROJECTINFO must have exactly these four columns in this
        // order.
        try (PreparedStatement statement = connection.prepareStatement("INSERT INTO PROJECTINFO VALUES (?, ?, ?, ?)")) {
            statement.setInt(1, ProjectInfo.CURRENT_FORMAT);
            statement.setInt(2, mode);
            statement.setString(3, PApplication.APP_NAME);
            statement.setString(4, PApplication.VERSION);
            statement.executeUpdate();
        }
    }

    private void upgradeProject(Database database) throws SQLException, IOException {
        Connection connection = database.getConnection();
        upgradeSchema(connection);
        // The schema changes above run in auto-commit. Only the row migration and the format
        // record share one transaction, so a failure rolls back both and the next open tries the
        // upgrade again.
        connection.setAutoCommit(false);
        try {
            new UpdatePrevProj().updateToPPlex200(connection, database);
            // Upgraded projects record mode 2 whatever mode was in effect; opened() then takes the
            // mode from the sequence module.
            writeProjectInfo(connection, 2);
            connection.commit();
        } catch (SQLException | RuntimeException ex) {
            connection.rollback();
            throw ex;
        } finally {
            // Auto-commit is restored on every path, so later users of this connection commit as
            // before.
            connection.setAutoCommit(true);
        }
    }

    // ---- recent projects

    private File getRecentFile() {
        if (itsRecentFile == null) {
            // Found once and cached; the windowless constructor supplies its own file instead.
            itsRecentFile = new File(System.getProperty("user.dir") + File.separator
                    + FileBundle.getValue("DATA_FILES_FOLDER"), RECENT_FILE);
        }
        return itsRecentFile;
    }

    /** Paths of the projects opened last that still exist, most recent first (the File menu's items). */
    public List<String> getRecentProjects() {
        List<String> recent = new ArrayList<>();
        try {
            if (getRecentFile().isFile()) {
                for (String line : Files.readAllLines(getRecentFile().toPath(), StandardCharsets.UTF_8)) {
                    // Skips paths that no longer name a file, repeated paths and anything past
                    // MAX_RECENT. Stale lines in the file are ignored on reading and dropped on
                    // the next write.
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

    private void addRecentProject(File file) {
        List<String> recent = getRecentProjects();
        // Removing and then inserting at 0 moves a reopened project to the front without a
        // duplicate: opening A with [B, A, C] gives [A, B, C]. When four are already listed,
        // adding a new one drops the oldest.
        recent.remove(file.getPath());
        recent.add(0, file.getPath());
        writeRecentProjects(recent.subList(0, Math.min(recent.size(), MAX_RECENT)));
    }

    private void removeRecentProject(File file) {
        List<String> recent = getRecentProjects();
        // Compares by absolute path. The file is rewritten and the menu rebuilt only when the path
        // was listed.
        if (recent.remove(file.getAbsolutePath())) {
            writeRecentProjects(recent);
            if (itsTopFrame != null) {
                itsTopFrame.updateFileMenu();
            }
        }
    }

    private void writeRecentProjects(List<String> recent) {
        try {
            // Creates the settings folder on the first write. Failures are only printed, so the
            // recent list is best-effort.
            getRecentFile().getAbsoluteFile().getParentFile().mkdirs();
            Files.write(getRecentFile().toPath(), recent, StandardCharsets.UTF_8);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }
}
