/*
 * Loads the project's sequences into the search status model and a row-header model that runs
 * beside it, and adds, copies and deletes sequences through PApplication's sequence module. Every
 * change ends in reload, which rebuilds the rows, restores the user's sort and selects the
 * affected sequences by their sequence-number cell. New sequences come from typed text, local
 * files, GenBank or dbSNP. Downloads run a LoadManager on a new thread behind a progress dialog
 * and can be retried. The first selected sequence is shown in the ViewOligoPanel, which must be
 * set before any view method is called.
 */
package com.braderen.oligoproject.sequence.manager;

import com.braderen.ad.ADMenuBundle;
import com.braderen.common.database.Database;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.ConnectionErrorDialog;
import com.braderen.common.sequence.data.NSequence;
import com.braderen.common.sequence.data.Qualifier;
import com.braderen.common.sequence.data.SeqFeature;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.control.BatchQuery;
import com.braderen.oligoproject.general.control.LoadManager;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.DownLoadPrgDlg;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.gui.ViewLog;
import com.braderen.oligoproject.general.manager.AbstractManager;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.seqview.ViewOligoPanel;
import com.braderen.oligoproject.sequence.control.SeqFileReader;
import com.braderen.oligoproject.sequence.control.SeqQuery;
import com.braderen.oligoproject.sequence.database.SeqFeatureModule;
import com.braderen.oligoproject.sequence.gui.AddSequenceDlg;
import com.braderen.oligoproject.sequence.gui.SearchStatusModel;
import com.braderen.toolkit300.manager.InternetSettingMng;
import com.braderen.toolkit300.utility.PFileChooser;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;

/**
 * Manages the sequences of the project: the search-status rows, their bases and the sequence view.
 */
public class SeqManager extends AbstractManager {

    // one row per sequence of the project, with hidden cells past the named columns
    protected SearchStatusModel itsTableModel;
    // the sequence numbers shown beside the rows
    protected PDefaultTableModel itsRowHeaderModel;
    protected ViewOligoPanel itsViewOligoPanel;

    public SeqManager(TopFrame topFrame, SearchStatusModel searchStatusModel, int appType) {
        super(topFrame);
        itsTableModel = searchStatusModel;
        Vector header = new Vector();
        header.add(MenuBundle.getValue("SEQUENCE_INDEX_HEADER"));
        itsRowHeaderModel = new PDefaultTableModel(new Vector(), header);
    }

    public PDefaultTableModel getModel() {
        return itsTableModel;
    }

    public PDefaultTableModel getRowHeaderModel() {
        return itsRowHeaderModel;
    }

    public void setViewOligoPanel(ViewOligoPanel viewOligoPanel) {
        itsViewOligoPanel = viewOligoPanel;
    }

    // the project's sequences into the search status rows, numbered in the row header
    public void load() {
        Vector rows = PApplication.itsSeqModule.getSearchStatusDataVector();
        // One single-cell row per data row, numbered from 1, so both models get the same row
        // count; the numbers are positions, so they stay right after the rows are sorted.
        Vector numbers = new Vector();
        for (int i = 0; i < rows.size(); i++) {
            Vector number = new Vector();
            number.add(Integer.valueOf(i + 1));
            numbers.add(number);
        }
        itsTableModel.setModel(rows);
        itsRowHeaderModel.setModel(numbers);
    }

    public String getSeqFromDB(int seqNo) {
        return PApplication.itsSeqModule.getBases(seqNo);
    }

    public int getSeqLength(int seqNo) {
        return PApplication.itsSeqModule.getNSeqObjWithoutBases(seqNo).getLength();
    }

    // Edit > Delete, once none of the selected sequences is in a multiplexed set: asks, then deletes
    public void delete() {
        List selected = itsTopFrame.getSelectedSeqInfo();
        if (!selected.isEmpty() && JOptionPane.showConfirmDialog(itsTopFrame, MSGBundle.getValue("DELETE_SEQ_CONFIRM"),
                PApplication.APP_TITLE, JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
            delete(selected);
        }
    }

    /** Deletes the sequences with all their rows; the row that takes the first one's place is selected. */
    public void delete(List seqInfoList) {
        for (int i = 0; i < seqInfoList.size(); i++) {
            PApplication.itsSeqModule.delete(((SelectedSeqInfo) seqInfoList.get(i)).getSeqNo());
        }
        reload(new ArrayList());
        // The list must not be empty: the first entry's old table index is selected again, so
        // deleting the rows at 4 and 5 selects whatever row now sits at index 4.
        itsTopFrame.setSelectedRows(new int[] {((SelectedSeqInfo) seqInfoList.get(0)).getTableIndex()});
    }

    // File > Save Sequence As: a copy of the selected sequence under the accession number the user gives
    public void duplicateSeq() {
        List selected = itsTopFrame.getSelectedSeqInfo();
        if (selected.isEmpty()) {
            return;
        }
        SelectedSeqInfo seqInfo = (SelectedSeqInfo) selected.get(0);
        // The default offered is the old accession number with _copy appended, so AB123 becomes
        // AB123_copy; Cancel returns null, and a blank answer is ignored.
        Object accNo = JOptionPane.showInputDialog(itsTopFrame, MenuBundle.getValue("ACCESSIONNUMBER_LABEL"),
                ADMenuBundle.getValue("COPY_SEQUENCE"), JOptionPane.QUESTION_MESSAGE, null, null,
                seqInfo.getAccNo() + "_copy");
        if (accNo != null && accNo.toString().trim().length() > 0) {
            // Wrapped as an Integer because reload matches it with equals against the cells of the
            // sequence-number column.
            reload(Collections.singletonList(Integer.valueOf(
                    PApplication.itsSeqModule.duplicateSequence(seqInfo.getSeqNo(), accNo.toString().trim()))));
        }
    }

    // File > New > Text Sequence
    public void addTextSequence() {
        AddSequenceDlg dlg = new AddSequenceDlg(itsTopFrame);
        if (dlg.showDlg() == 0) {
            addSequences(Collections.singletonList(dlg.getSequence()));
        }
    }

    // File > Open > Load Sequences > Local File: the files chosen, each of the kind its text shows
    public void loadLocalSequences() {
        // The chooser opens in the working directory of the program.
        PFileChooser chooser = itsTopFrame.createFileChooser(1003, System.getProperty("user.dir"));
        if (chooser.showOpenDialog(itsTopFrame) == JFileChooser.APPROVE_OPTION) {
            loadFiles(chooser.getSelectedFiles());
        }
    }

    /** Adds the sequences of the files; the files that cannot be read are listed in a message. */
    public void loadFiles(File[] files) {
        List sequences = new ArrayList();
        String errors = "";
        for (int i = 0; i < files.length; i++) {
            try {
                // read returns before addAll, so a file that throws adds none of its sequences
                // while the other files are still read; each failure adds one line with the file
                // name and the exception message.
                sequences.addAll(SeqFileReader.read(files[i]));
            } catch (Exception ex) {
                errors += files[i].getName() + ": " + ex.getMessage() + "\n";
            }
        }
        // The sequences read are stored before the errors are shown, so one bad file does not hold
        // back the rest.
        addSequences(sequences);
        if (errors.length() > 0) {
            JOptionPane.showMessageDialog(itsTopFrame, MSGBundle.getValue("SEQ_FILE_ERRORS") + errors,
                    PApplication.APP_TITLE, JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Stores the sequences with their mutations, which are numbered per sequence and take their
     * wild bases and end from the sequence when they have none; then shows and selects the new rows.
     */
    public void addSequences(List sequences) {
        List seqNos = new ArrayList();
        for (int i = 0; i < sequences.size(); i++) {
            NSequence sequence = (NSequence) sequences.get(i);
            List features = sequence.getFeatures();
            if (!features.isEmpty()) {
                // Only sequences that come with mutations get a SNP status.
                sequence.setSnpStatus("Selected");
            }
            int seqNo = PApplication.itsSeqModule.addSequence(sequence);
            // Mutations get consecutive numbers from the next free number of this sequence.
            int featureNo = SeqFeatureModule.nextFNo(seqNo);
            String bases = sequence.getBases().toString();
            for (int j = 0; j < features.size(); j++) {
                SeqFeature feature = (SeqFeature) features.get(j);
                feature.setSeqNo(seqNo);
                feature.setFeatureNo(featureNo++);
                if (feature.getWildBases() == null) {
                    // Positions are 1-based: start 10 and end 12 take substring(9, 12), bases 10
                    // to 12, while an end before the start, such as 10 and 9, takes one base with
                    // substring(9, 10); start and end must lie inside the sequence.
                    feature.setWildBases(bases.substring(feature.getStartPos() - 1,
                            Math.max(feature.getStartPos(), feature.getEndPos())));
                }
                if (feature.getFeatureBases() == null) {
                    // Needs at least one qualifier: wild bases ACG with qualifier value T give
                    // ACG/T.
                    feature.setFeatureBases(feature.getWildBases() + "/"
                            + ((Qualifier) feature.getQualifiers().get(0)).getValue());
                }
                if (feature.getEndPos() < feature.getStartPos()) {
                    // Runs after the wild bases are filled so it can use them: the end becomes the
                    // start plus the count of non-dash wild bases less one, never below the start,
                    // so wild bases GA at 10 give 11 and a lone dash gives 10.
                    feature.setEndPos(feature.getStartPos() + Math.max(0, feature.getWildBases().replace("-", "").length() - 1));
                }
            }
            SeqFeatureModule featureModule = DBModuleFactory.getSeqFeatureModule();
            // Stored after every mutation is numbered and before the selections, which refer to
            // those numbers.
            featureModule.addFeatures(features);
            // the mutations read are chosen for design, as those added with the mutation dialog
            for (int j = 0; j < features.size(); j++) {
                featureModule.addFeatureSelection(seqNo, ((SeqFeature) features.get(j)).getFeatureNo(), 6);
            }
            seqNos.add(Integer.valueOf(seqNo));
        }
        // One reload for all the sequences, selecting every new one.
        reload(seqNos);
    }

    // reloads the rows in the user's sort order and selects those of the given sequences
    private void reload(List seqNos) {
        load();
        // load puts the rows in the order the module returns them, so the user's sort is restored
        // before rows are picked by index.
        itsTableModel.sortInPrevSortOrder();
        ListSelectionModel selection = itsTopFrame.getSearchStatusTable().getSelectionModel();
        // Marking the selection as adjusting lets listeners treat the many added intervals as one
        // change.
        selection.setValueIsAdjusting(true);
        for (int i = 0; i < itsTableModel.getRowCount(); i++) {
            if (seqNos.contains(itsTableModel.getValueAt(i, GUIConstants.SEQNO_COLUMN_INDEX))) {
                selection.addSelectionInterval(i, i);
            }
        }
        selection.setValueIsAdjusting(false);
        itsTopFrame.setAction();
    }

    // ---- sequences from GenBank and dbSNP

    // File > Open > Load Sequences > GenBank: the accession numbers the user gives
    public void loadFromGenBank() {
        download(askIds("GENBANK_ACC_LBL", "LOAD_GENBANK_TITLE"), false);
    }

    // File > Open > Load Sequences > dbSNP: the rs numbers the user gives
    public void loadFromDbSnp() {
        download(askIds("DBSNP_RS_LBL", "LOAD_DBSNP_TITLE"), true);
    }

    // Online > Batch Entrez: accession numbers typed or read from a file
    public void batchEntrez() {
        if (!Database.IS_OPEN_PROJECT) {
            TopFrame.setErrorMessage(MSGBundle.getValue("NO_PROJECT"));
            return;
        }
        JTextArea list = new JTextArea(12, 30);
        JButton fromFile = new JButton(MenuBundle.getValue("BATCH_FROM_FILE_BTN"));
        fromFile.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                PFileChooser chooser = itsTopFrame.createFileChooser(1004, System.getProperty("user.dir"));
                if (chooser.showOpenDialog(itsTopFrame) == JFileChooser.APPROVE_OPTION) {
                    try {
                        // The file's text, read as ISO-8859-1, replaces whatever was typed; a read
                        // error is reported and the dialog stays open.
                        list.setText(new String(Files.readAllBytes(chooser.getSelectedFile().toPath()),
                                StandardCharsets.ISO_8859_1));
                    } catch (IOException ex) {
                        TopFrame.setErrorMessage(ex.getMessage());
                    }
                }
            }
        });
        Object[] message = {MenuBundle.getValue("BATCH_ENTREZ_LBL"), new JScrollPane(list), fromFile};
        if (JOptionPane.showConfirmDialog(itsTopFrame, message, MenuBundle.getValue("BATCH_ENTREZ_TITLE"),
                JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE) == JOptionPane.OK_OPTION) {
            download(ids(list.getText()), false);
        }
    }

    private List askIds(String aLabelKey, String aTitleKey) {
        Object answer = JOptionPane.showInputDialog(itsTopFrame, MenuBundle.getValue(aLabelKey),
                MenuBundle.getValue(aTitleKey), JOptionPane.QUESTION_MESSAGE);
        // Cancel gives an empty text and so an empty list, and download then returns at once.
        return ids(answer == null ? "" : answer.toString());
    }

    // the numbers of a list separated by spaces, commas or lines
    private static List ids(String aText) {
        List ids = new ArrayList();
        // Semicolons also separate, empty pieces from a leading separator are dropped and
        // duplicates are kept, so a text such as ,AB1, AB2; with AB3 on the next line gives AB1,
        // AB2 and AB3, and blank text gives an empty list.
        for (String id : aText.trim().split("[\\s,;]+")) {
            if (id.length() > 0) {
                ids.add(id);
            }
        }
        return ids;
    }

    /**
     * Asks the service for the sequences with the progress dialog and adds those read. The user
     * is told of the numbers the service does not know and may ask for them again.
     */
    private void download(List aIds, boolean aIsSnp) {
        // Nothing happens for an empty list or when the connection check fails.
        if (aIds.isEmpty() || !InternetSettingMng.getISettingMgr().verifyConnection()) {
            return;
        }
        // The list is handed to every query, and the queries run under the manager on a new
        // thread, hence the synchronized wrapper.
        List sequences = Collections.synchronizedList(new ArrayList());
        BatchQuery batchQuery = new BatchQuery();
        for (int i = 0; i < aIds.size(); i++) {
            String id = (String) aIds.get(i);
            // For dbSNP a bare number gets the rs prefix, so 12345 becomes rs12345 and rs12345
            // stays as it is.
            batchQuery.add(new SeqQuery(aIsSnp && !id.startsWith("rs") ? "rs" + id : id, aIsSnp, sequences));
        }
        LoadManager manager = new LoadManager(batchQuery, new ArrayList(), itsTableModel);
        int logRes;
        do {
            PApplication.itsMessageDoc.clear();
            new Thread(manager).start();
            int res = new DownLoadPrgDlg(itsTopFrame, manager, MSGBundle.getValue("SEQ_LOAD_TITLE")).showDownLoadPrgDlg();
            // A copy of what was read is stored and the list emptied, so a retry round adds only
            // its own sequences.
            addSequences(new ArrayList(sequences));
            sequences.clear();
            if (manager.isOffLine()) {
                ConnectionErrorDialog.show(manager.getIOMessage());
            }
            // The loop ends unless the retry log is shown and answered with OK, and it is shown
            // only when the progress dialog was not cancelled and the manager has a message to
            // show.
            logRes = JOptionPane.CANCEL_OPTION;
            if (res != JOptionPane.CANCEL_OPTION && manager.isPopUpMessage()) {
                ViewLog log = new ViewLog(itsTopFrame);
                log.setTitle(PApplication.APP_TITLE);
                log.pack(420, 260, true);
                log.setMessageOptions(MSGBundle.getValue("RETRY_QUERIES"));
                logRes = log.showLog(true);
                // A new manager for the next round, built from the previous one's batch query.
                manager = new LoadManager(manager.getBatchQuery(), new ArrayList(), itsTableModel);
            }
        } while (logRes == JOptionPane.OK_OPTION);
    }

    // View > View Sequence: the bases of the first selected sequence in the view beside the tables
    public void viewSequence() {
        itsTopFrame.showSeqDetails();
        viewOligo(new ArrayList());
        // putting the view back in place would move the divider
        if (itsTopFrame.getSplitPane().getRightComponent() != itsViewOligoPanel) {
            itsTopFrame.getSplitPane().setRightComponent(itsViewOligoPanel);
        }
    }

    // the bases of the first selected sequence with the given oligos (ImageData) marked
    public void viewOligo(List oligoList) {
        List selected = itsTopFrame.getSelectedSeqInfo();
        if (selected.isEmpty()) {
            clearViewOligo();
        } else {
            // The bases are read from the database on each call, and the oligo list is passed on
            // as given.
            itsViewOligoPanel.setView(getSeqFromDB(((SelectedSeqInfo) selected.get(0)).getSeqNo()), oligoList);
        }
    }

    public void clearResults() {
        itsTableModel.deleteAllRows();
        itsRowHeaderModel.deleteAllRows();
        clearViewOligo();
    }

    public void clearViewOligo() {
        itsViewOligoPanel.clearView();
    }
}
