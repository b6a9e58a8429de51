package com.braderen.oligoproject.general.gui;

import java.awt.BorderLayout;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.Timer;
import javax.swing.WindowConstants;

import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.oligoproject.MenuBundle;

/** Modal progress of a search, with Cancel. */
public class SearchProgressDialog extends JDialog {

    private SearchProgressModel itsModel;
    private JProgressBar itsProgressBar;
    private JLabel itsStatusLbl;
    private boolean isUpdateWhileMux;
    private boolean isCanceled;

    public SearchProgressDialog(TopFrame aParentFrame, SearchProgressModel aModel) {
        super(aParentFrame, true);
        init(aModel);
    }

    public SearchProgressDialog(JDialog aParentDialog, SearchProgressModel aModel) {
        super(aParentDialog, true);
        init(aModel);
    }

    private void init(SearchProgressModel aModel) {
        itsModel = aModel;
        setTitle(aModel.getOligoName());
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        itsProgressBar = new JProgressBar();
        itsProgressBar.setStringPainted(true);
        itsStatusLbl = new JLabel(" ");
        JButton cancel = new JButton(MenuBundle.getValue("DIALOG_BUTTON_CANCEL"));
        // the search stops after the sequence it is on
        cancel.addActionListener(e -> {
            isCanceled = true;
            itsModel.setContinueSearch(false);
        });
        JPanel panel = new JPanel(new BorderLayout(6, 6));
        panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        panel.add(itsStatusLbl, BorderLayout.NORTH);
        panel.add(itsProgressBar, BorderLayout.CENTER);
        JPanel buttons = new JPanel();
        buttons.add(cancel);
        panel.add(buttons, BorderLayout.SOUTH);
        getContentPane().add(panel);
        setSize(420, 150);
    }

    // while the results are multiplexed (process type 1) the dialog says so instead of counting
    public void setUpdateWhileMux(boolean aFlag) {
        isUpdateWhileMux = aFlag;
    }

    // shows the progress until the search is done
    public void showDlg() {
        Timer timer = new Timer(200, e -> update());
        timer.start();
        setLocationRelativeTo(getOwner());
        if (!itsModel.isDone()) {
            setVisible(true);
        }
        timer.stop();
        dispose();
    }

    private void update() {
        if (itsModel.isDone()) {
            setVisible(false);
            return;
        }
        int max = Math.max(1, itsModel.getMaxValue());
        int done = itsModel.getNumSeqsProcessed();
        itsProgressBar.setMaximum(max);
        itsProgressBar.setValue(done);
        String[] accNos = itsModel.getAccNoArr();
        if (isUpdateWhileMux && itsModel.getProcessType() == 1) {
            itsStatusLbl.setText(MenuBundle.getValue("MULTIPLEXED_TAB") + "...");
        } else if (done < accNos.length) {
            itsStatusLbl.setText(accNos[done] + " (" + (done + 1) + "/" + max + ")");
        }
    }

    public boolean isCanceled() {
        return isCanceled;
    }
}
