/*
 * Exports the panel's table as an HTML file through HTMLExporter and then opens it through
 * SiteLauncher. Whether tags go into the export is decided once, from the table model's data
 * vector, before any dialog appears. As with the CSV save, the file chooser preference picks an
 * AWT FileDialog (type 1) or a PFileChooser. Both start at the output path with Result.html
 * proposed, and the directory is created if it is missing. Exceptions are printed and end the
 * export.
 */
package com.braderen.pp.multiplexing.gui;

import com.braderen.oligoproject.app.PApplication;
import com.braderen.pp.multiplexing.export.HTMLExporter;
import com.braderen.toolkit300.SiteLauncher;
import com.braderen.toolkit300.utility.PFileChooser;

import java.awt.FileDialog;
import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.AbstractAction;

class SaveResultHtmlAction extends AbstractAction
{
	private final com.braderen.pp.multiplexing.gui.PPMuxOligoPanel panel;
	
	SaveResultHtmlAction(PPMuxOligoPanel panel, String str)
	{
		super(str);
		this.panel = panel;
	}
	
	public void actionPerformed(ActionEvent e)
	{
		try
		{
			// Computed before the dialog, so the same flag is used whichever dialog branch runs.
			boolean flag = this.panel.isTagAddedWithOligo(this.panel.itsTableModel.getDataVector());
			
			int type = this.panel.itsTopFrame.getApp().getAppPreferences().getFileChoserType();
			this.panel.itsTopFrame.getApp().getAppPreferences();
			if (type == 1)
			{
				FileDialog dialog = new FileDialog(this.panel.itsTopFrame, "Save", 1);
				File file = null;
				String path = this.panel.itsTopFrame.getApp().getAppPreferences().getOutputPath();
				String fileName = "Result.html";
				file = new File(path);
				if (!file.exists()) {
					file.mkdirs();
				}
				dialog.setDirectory(path);
				dialog.setFile(fileName);
				dialog.show();
				String curdir = dialog.getDirectory();
				fileName = dialog.getFile();
				// A cancelled FileDialog gives a null name, and nothing is exported.
				if (fileName != null)
				{
					String sepchar = "";
					// ".html" is added only when the name contains neither ".HTML" nor ".HTM" in
					// any case. Since ".HTM" is a prefix of ".HTML", the second test alone
					// decides: "page.htm" and "page.HTML" are kept, and "page" becomes
					// "page.html".
					if (fileName.toUpperCase().indexOf(".HTML") == -1 && fileName.toUpperCase().indexOf(".HTM") == -1) {
						sepchar = curdir + fileName + ".html";
					} else {
						sepchar = curdir + fileName;
					}
					// The exporter instance is not kept; the file is opened right after
					// construction.
					new HTMLExporter(this.panel.itsTable, sepchar, flag);
					SiteLauncher.displaySite("file://" + sepchar);
				}
			}
			else
			{
				String path = this.panel.itsTopFrame.getApp().getAppPreferences().getOutputPath() + System.getProperty("file.separator") + "Result.html";
				
				File f_save = new File(path);
				if (!f_save.getParentFile().exists()) {
					f_save.getParentFile().mkdirs();
				}
				PFileChooser fc = new PFileChooser(new File(path));
				fc.setHomeButtonToolTip(PApplication.APP_NAME);
				fc.setHomeButtonText(PApplication.APP_NAME);
				fc.setApproveButtonMnemonic('S');
				fc.setSelectedFile(new File(path));
				int result = fc.showSaveDialog(this.panel.itsTopFrame);
				// Only a result of 0 leads to export; any other value leaves the disk untouched.
				if (result == 0)
				{
					File file = fc.getSelectedFile();
					String fileName = file.getAbsolutePath();
					if (fileName.toUpperCase().indexOf(".HTML") == -1 && fileName.toUpperCase().indexOf(".HTM") == -1) {
						fileName = fileName + ".html";
					}
					new HTMLExporter(this.panel.itsTable, fileName, flag);
					SiteLauncher.displaySite("file://" + fileName);
				}
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}
}
