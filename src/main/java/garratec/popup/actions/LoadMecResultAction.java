/*
 * Eclipse popup action that loads the file chosen in a tree view as a Mec result, writes its
 * transition system as a .dot file, then lays that file out as ps1 and svg using properties from
 * the project's Kml2latex.userprefs. selectionChanged records the selected file and setActivePart
 * records the shell for dialogs, and run uses both. If no file is selected, run only reports that
 * it ran.
 */
package garratec.popup.actions;

import antlr.RecognitionException;
import antlr.TokenStreamException;

import costo.utils.exports.LTStoEPS;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import mec.GarraTec;
import mec.exports.Mec2Dot;
import mec.graph.MecRes;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.TreeSelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;

public class LoadMecResultAction implements IObjectActionDelegate {

	/**
	 * Parent for every dialog; it stays null until setActivePart has run.
	 */
	private Shell shell;

	/**
	 * First element of the last tree selection; it is left unchanged when a selection is not a
	 * TreeSelection.
	 */
	private IFile file;

	public LoadMecResultAction() {
		super();
	}

	/**
	 * @see IObjectActionDelegate#setActivePart(IAction, IWorkbenchPart)
	 */
	public void setActivePart(IAction action, IWorkbenchPart targetPart) {
		shell = targetPart.getSite().getShell();
	}

	/**
	 * @see IActionDelegate#run(IAction)
	 */
	public void run(IAction action) {

		if (file != null) {

			IPath location = file.getLocation();

			// Splits the location into a directory with a trailing slash and a file name, e.g.
			// /ws/p/a.res gives "/ws/p/" and "a.res".
			String spec_abs_path = location.removeLastSegments(1).toString()
					+ "/";
			String mec_res_name = location.lastSegment();

			try {
				MecRes test = GarraTec.loadMecRes(spec_abs_path, mec_res_name);
				if (test != null) {
					// The .dot path is the result's file name plus ".dot".
					Mec2Dot.write(test.getSts(), test.getFileName() + ".dot");
					
					IFile propfile = file.getProject().getFile("Kml2latex.userprefs");
					
					Properties p=new Properties();
					// The stream is closed even if load fails; an IOException from load goes to
					// the IOException handler below.
					try (InputStream in = propfile.getContents()) { p.load(in); }
										 
					LTStoEPS.LayoutDotFile("\"" + test.getFileName() + "\"", "ps1",p);
					LTStoEPS.LayoutDotFile("\"" + test.getFileName() + "\"", "svg",p);
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				MessageDialog.openInformation(shell, "MECDOT",
						"Load Mec Result failed.");
			} catch (CoreException e) {			
				// A missing or unreadable preferences file lands here, after the .dot was written.
				e.printStackTrace();
				MessageDialog.openInformation(shell, "MECDOT",
						"Load Mec Result failed.");
			} catch (RecognitionException e) {
				MessageDialog.openInformation(shell, "MECDOT",
						"Load Mec Result failed.");
				e.printStackTrace();
			} catch (TokenStreamException e) {
				MessageDialog.openInformation(shell, "MECDOT",
						"Load Mec Result failed.");
				e.printStackTrace();
			} catch (IOException e) {
				MessageDialog.openInformation(shell, "MECDOT",
						"Load Mec Result failed.");
				e.printStackTrace();
			}

		}

		// Shown on every run, even after a failure dialog or when no file was selected.
		MessageDialog.openInformation(shell, "MECDOT",
				"Load Mec Result was executed.");
	}

	/**
	 * @see IActionDelegate#selectionChanged(IAction, ISelection)
	 */
	public void selectionChanged(IAction action, ISelection selection) {
		if (selection instanceof TreeSelection) {
			TreeSelection treesel = (TreeSelection) selection;
			// An empty selection gives null, so run skips loading; a first element that is not an
			// IFile throws ClassCastException.
			file = (IFile) treesel.getFirstElement();
		}
	}

}
