/*
 * Helps tests drive Swing from the test thread. Clicks and menu choices are queued to the event
 * thread with invokeLater so that a modal dialog they open cannot block the test, and an empty
 * invokeAndWait task then acts as a barrier that waits for the events queued before it. Windows
 * and components are found by walking Window.getWindows() and each component tree depth first, and
 * waitFor polls such a lookup until it returns something.
 */
package com.braderen.oligoproject.general.manager;

import com.braderen.ad.gui.PPTopFrame;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.sun.net.httpserver.HttpServer;
import java.awt.Component;
import java.awt.Container;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.io.File;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;
import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

/** What GUI tests share: opening a project in the main window, its menus and buttons, finding the windows and components shown, and closing the frame. */
public class TestWindows {

  /**
   * Polls every 50 ms, up to 300 times (about 15 seconds), and returns the first non-null value;
   * after that it fails with an AssertionError.
   */
  public static <T> T waitFor(Supplier<T> found) throws InterruptedException {
    for (int i = 0; i < 300; i++) {
      T value = found.get();
      if (value != null) {
        return value;
      }
      Thread.sleep(50);
    }
    throw new AssertionError("not shown");
  }

  // waits for a showing window that is or holds a component of the class
  public static <T extends Component> T waitShown(final Class<T> type) throws InterruptedException {
    return waitFor(new Supplier<T>() {
      public T get() {
        return shown(type);
      }
    });
  }

  public static void edt(Runnable task) throws Exception {
    SwingUtilities.invokeAndWait(task);
  }

  // the text on the clipboard once the events before are done
  public static String clipboard() throws Exception {
    // The empty task returns only after every event queued before it, such as a copy action, has
    // run.
    edt(new Runnable() {
      public void run() {
      }
    });
    // getData throws when the clipboard holds no string flavor.
    return (String) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
  }

  // clicks the button later (it may open a modal dialog) and waits for the events before
  public static void click(final AbstractButton button) throws Exception {
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        button.doClick();
      }
    });
    // If the click opened a modal dialog, this wait still returns, because a modal dialog keeps
    // dispatching events.
    edt(new Runnable() {
      public void run() {
      }
    });
  }

  // the showing window that is or holds a component of the given class
  public static <T extends Component> T shown(Class<T> type) {
    // Windows are checked in the order getWindows returns them; hidden ones are skipped, and the
    // first showing window with a match wins.
    for (Window window : Window.getWindows()) {
      T component = window.isShowing() ? find(window, type) : null;
      if (component != null) {
        return component;
      }
    }
    return null;
  }

  public static <T extends Component> T find(Component component, Class<T> type) {
    return find(component, type, null);
  }

  // the component, or the first one inside it, of the class (a button with the text unless that is null)
  public static <T extends Component> T find(Component component, Class<T> type, String text) {
    // When text is given, the component is cast to AbstractButton, so text may only be given
    // together with button types.
    if (type.isInstance(component) && (text == null || text.equals(((AbstractButton) component).getText()))) {
      return type.cast(component);
    }
    // A component that is not a container gets an empty child array, which ends the recursion;
    // children are searched depth first in their own order.
    for (Component child : component instanceof Container ? ((Container) component).getComponents() : new Component[0]) {
      T found = find(child, type, text);
      if (found != null) {
        return found;
      }
    }
    return null;
  }

  public static AbstractButton button(Container container, String text) {
    return find(container, AbstractButton.class, text);
  }

  // the menu item found by the texts of its menus and its own
  public static JMenuItem menuItem(JMenuBar bar, String... texts) {
    // Each text is matched among the current level's items, and the last match wins if several
    // items share the text; a matched JMenu's items then become the next level. For example,
    // "File", "Save Project As..." finds the File menu on the bar, then that item among its menu
    // components.
    Component[] items = bar.getComponents();
    JMenuItem item = null;
    for (String text : texts) {
      for (Component component : items) {
        if (component instanceof JMenuItem && text.equals(((JMenuItem) component).getText())) {
          item = (JMenuItem) component;
        }
      }
      items = item instanceof JMenu ? ((JMenu) item).getMenuComponents() : null;
    }
    return item;
  }

  // clicks that menu item of the frame later: it may open a modal dialog
  public static void menu(JFrame frame, String... texts) {
    // The item is looked up at once on the calling thread, only the click is queued, and the
    // method returns without waiting.
    final JMenuItem found = menuItem(frame.getJMenuBar(), texts);
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        found.doClick();
      }
    });
  }

  /** The main window shown as the program starts it, with the manager's project open in it instead (the manager's is closed). */
  public static PPTopFrame frame(ProjectManager manager) throws Exception {
    // The file is taken before closing, because the manager's project is closed so that the new
    // frame's own manager can open it.
    final File project = manager.getProjectFile();
    manager.closeProject();
    final AtomicReference<PPTopFrame> frame = new AtomicReference<PPTopFrame>();
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
        frame.set(PApplication.createFrame());
        frame.get().setVisible(true);
        frame.get().itsProjectManager.openProject(project);
      }
    });
    return frame.get();
  }

  // closes the project and the frame, then stops the stand-in if there is one
  public static void close(final TopFrame frame, HttpServer server) throws Exception {
    // The project is closed and the frame disposed on the event thread, and both are waited for
    // before the server is stopped.
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
        frame.itsProjectManager.closeProject();
        frame.dispose();
      }
    });
    if (server != null) {
      // A delay of 0 makes stop return without waiting for open exchanges to finish.
      server.stop(0);
    }
  }
}
