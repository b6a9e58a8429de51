/*
 * File chooser for project files, opened on the given file or folder, whose approve button always
 * carries the new-project label from MenuBundle, even when a caller passes other text.
 */
package com.braderen.ad.gui;

import com.braderen.oligoproject.MenuBundle;
import com.braderen.toolkit300.utility.PFileChooser;

import java.io.File;

class ProjectFileChooser
  extends PFileChooser
{
  private final PPTopFrame itsFrame;
  
  ProjectFileChooser(PPTopFrame frame, File file)
  {
    super(file);
    this.itsFrame = frame;
  }
  
  /**
   * The argument is ignored, so the approve button always shows the new-project label.
   */
  public void setApproveButtonText(String approveButtonText)
  {
    super.setApproveButtonText(MenuBundle.getValue("NEW_PRJ_FILE_CH_LBL"));
  }
}
