/*
 * Shows a modal progress dialog for a search that runs on another thread, polling a shared
 * SearchProgressModel every 200 ms. The timer drives update(), which copies progress into the bar
 * and the label and disposes the dialog once the model reports done. Cancel clears the model's
 * continue flag and disposes the dialog. showDlg blocks its caller until one of these happens, and
 * isCanceled then reads the flag back from the model.
 */
package com.braderen.oligoproject.general.gui;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.Timer;

import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;

/**
 * Modal progress of a search, with Cancel. It follows the model, which the search thread updates,
 * and closes when the search is done or cancelled.
 */
public class SearchProgressDialog extends JDialog {

    private SearchProgressModel itsModel;
    private boolean isUpdateWhileMux;
    private JProgressBar itsProgressBar = new JProgressBar();
    private JLabel itsMessageLabel = new JLabel(" ");
    /**
     * A javax.swing.Timer fires on the event thread, so update() may change the components
     * directly.
     */
    private Timer itsTimer = new Timer(200, new ActionListener() {
        public void actionPerformed(ActionEvent aEvent) {
            update();
        }
    });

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
        JButton cancelButton = new JButton(MenuBundle.getValue("DIALOG_BUTTON_CANCEL"));
        // a cancelled search stops without setting done, so the dialog closes here
        cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent aEvent) {
                // The continue flag cleared here is what isCanceled reports afterwards.
                itsModel.setContinueSearch(false);
                dispose();
            }
        });
        JPanel panel = new JPanel(new BorderLayout(5, 5));
        panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        panel.add(itsMessageLabel, BorderLayout.NORTH);
        panel.add(itsProgressBar, BorderLayout.CENTER);
        panel.add(cancelButton, BorderLayout.SOUTH);
        getContentPane().add(panel);
        // The window button does nothing, so Cancel and completion are the only ways to close the
        // dialog.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        setSize(400, 130);
    }

    // shows "Multiplexing..." while the results are multiplexed
    public void setUpdateWhileMux(boolean aFlag) {
        isUpdateWhileMux = aFlag;
    }

    private void update() {
        if (itsModel.isDone()) {
            itsTimer.stop();
            dispose();
            return;
        }
        // The maximum is kept at least 1: a reported maximum of 0 gives a bar running from 0 to 1.
        itsProgressBar.setMaximum(Math.max(1, itsModel.getMaxValue()));
        itsProgressBar.setValue(itsModel.getCurrentValue());
        // The multiplexing text needs both process type 1 from the model and the flag from
        // setUpdateWhileMux. Otherwise the searching text is shown, with the number of sequences
        // processed so far.
        if (itsModel.getProcessType() == 1 && isUpdateWhileMux) {
            itsMessageLabel.setText(MSGBundle.getValue("SEARCH_PRG_MULTIPLEXING") + itsModel.getOligoName());
        } else {
            itsMessageLabel.setText(MSGBundle.getValue("SEARCH_PRG_SEARCHING") + itsModel.getOligoName()
                    + MSGBundle.getValue("SEARCH_PRG_DONE") + itsModel.getNumSeqsProcessed());
        }
    }

    // returns when the search is done
    public void showDlg() {
        setLocationRelativeTo(getOwner());
        // The timer starts before the dialog is shown, because the modal setVisible blocks this
        // thread and only timer ticks can close it.
        itsTimer.start();
        // A search that is already done skips the dialog; otherwise the dialog would stay open
        // until the next tick.
        if (!itsModel.isDone()) {
            setVisible(true);
        }
        // Stops polling also when the dialog closed through Cancel, where update() never stopped
        // the timer.
        itsTimer.stop();
    }

    public boolean isCanceled() {
        // True exactly when the model's continue flag is false, as Cancel leaves it.
        return !itsModel.getContinueSearch();
    }
}
