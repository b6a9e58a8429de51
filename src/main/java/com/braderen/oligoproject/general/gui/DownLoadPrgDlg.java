/*
 * Shows a modal dialog that polls a LoadManager every 200 ms on the Swing event thread, moves the
 * bar, shows the current query name, and closes itself once the manager reports done. The progress
 * travels through the manager's own fields, so the dialog never waits on the job. Cancel only asks
 * the manager to stop; the dialog stays open until the manager's loop ends.
 */
package com.braderen.oligoproject.general.gui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.Timer;
import javax.swing.WindowConstants;

import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.blast.manager.ProjectBlastSearchJobHandler;
import com.braderen.oligoproject.general.control.LoadManager;

/** Progress of a download or remote job (sequence loading, project BLAST), with Cancel. */
public class DownLoadPrgDlg extends JDialog {

    private LoadManager itsLoadManager;
    private JProgressBar itsProgressBar = new JProgressBar();
    private JLabel itsQueryLbl = new JLabel(" ");
    private JButton itsCancelBtn = new JButton(MenuBundle.getValue("DIALOG_BUTTON_CANCEL"));
    private Timer itsTimer;

    public DownLoadPrgDlg(TopFrame aParentFrame, LoadManager aLoadManager, String aTitle) {
        super(aParentFrame, aTitle, true);
        itsLoadManager = aLoadManager;
        itsProgressBar.setStringPainted(true);
        JPanel panel = new JPanel(new BorderLayout(5, 5));
        panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        panel.add(itsQueryLbl, BorderLayout.NORTH);
        panel.add(itsProgressBar, BorderLayout.CENTER);
        JPanel btnPanel = new JPanel(new FlowLayout());
        btnPanel.add(itsCancelBtn);
        panel.add(btnPanel, BorderLayout.SOUTH);
        getContentPane().add(panel);
        // The window's close box is ignored, so the dialog ends only when the job finishes.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        // the job stops after the query it runs; the dialog closes when it has
        itsCancelBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                itsLoadManager.cancel();
                itsCancelBtn.setEnabled(false);
            }
        });
        // A Swing Timer fires on the event thread, so update may change the components directly.
        itsTimer = new Timer(200, new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                update();
            }
        });
        setSize(400, 140);
    }

    public DownLoadPrgDlg(TopFrame aParentFrame, ProjectBlastSearchJobHandler aJobHandler, String aTitle) {
        this(aParentFrame, aJobHandler.getLoadManager(), aTitle);
    }

    private void update() {
        // Example: with 4 queries and the third running, the done count is 2 and the bar reads
        // 50%.
        itsProgressBar.setMaximum(itsLoadManager.getQueryCount());
        itsProgressBar.setValue(itsLoadManager.getDoneCount());
        itsQueryLbl.setText(itsLoadManager.getCurrentName());
        if (itsLoadManager.isDone()) {
            itsTimer.stop();
            setVisible(false);
            dispose();
        }
    }

    // shows the progress of the job running on its own thread until it ends; CANCEL_OPTION when cancelled
    public int showDownLoadPrgDlg() {
        // setVisible(true) on a modal dialog blocks until the dialog is hidden, so the timer is
        // started first; its ticks still run during the modal wait, and the tick that sees isDone
        // hides the dialog and lets this call return.
        itsTimer.start();
        setLocationRelativeTo(getParent());
        setVisible(true);
        // A pressed Cancel gives CANCEL_OPTION even when the query running at that moment was the
        // last and completed.
        return itsLoadManager.isCancelled() ? JOptionPane.CANCEL_OPTION : JOptionPane.OK_OPTION;
    }
}
