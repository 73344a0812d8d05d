/*
 * Stand-in for the Eclipse workbench, which does not run here. It does the workbench's part for
 * the popup action and no more: a shell, an IFile for a .mec path, and the calls Eclipse makes.
 */
package garratec.host;

import garratec.popup.actions.LoadMecResultAction;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.lang.reflect.Proxy;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.viewers.TreePath;
import org.eclipse.jface.viewers.TreeSelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchPartSite;

public class EclipseHost {

	/**
	 * Runs the action "Load Mec Result" on the .mec file given as first argument.
	 */
	public static void main(String[] args) {
		Display display = new Display();
		Shell shell = new Shell(display);
		runAction(shell, file(new File(args[0])));
		display.dispose();
	}

	/**
	 * Drives the action as Eclipse does: active part, selection, run.
	 */
	public static void runAction(final Shell shell, IFile file) {
		IWorkbenchPartSite site = proxy(IWorkbenchPartSite.class, "getShell", shell);
		IWorkbenchPart part = proxy(IWorkbenchPart.class, "getSite", site);
		LoadMecResultAction action = new LoadMecResultAction();
		action.setActivePart(null, part);
		action.selectionChanged(null, new TreeSelection(new TreePath(new Object[] { file })));
		action.run(null);
	}

	/**
	 * An IFile for f, whose project is the folder of f.
	 */
	public static IFile file(File f) {
		final File abs = f.getAbsoluteFile();
		return proxy(IFile.class, (name, a) -> {
			switch (name) {
			case "getLocation":
				return new Path(abs.getPath());
			case "getProject":
				return proxy(IProject.class, (pname, pa) -> {
					if (!pname.equals("getFile"))
						throw new UnsupportedOperationException(pname);
					return file(new File(abs.getParentFile(), (String) pa[0]));
				});
			case "getContents":
				try {
					return new FileInputStream(abs);
				} catch (FileNotFoundException e) {
					throw new CoreException(new Status(IStatus.ERROR, "garratec", e.getMessage(), e));
				}
			default:
				throw new UnsupportedOperationException(name);
			}
		});
	}

	/** What a proxy answers to the call of method name with arguments a. */
	private interface Answer {
		Object answer(String name, Object[] a) throws Exception;
	}

	/**
	 * An object of type t whose one method name returns value.
	 */
	private static <T> T proxy(Class<T> t, final String name, final Object value) {
		return proxy(t, (n, a) -> {
			if (!n.equals(name))
				throw new UnsupportedOperationException(n);
			return value;
		});
	}

	/**
	 * An object of type t answering with answer, equal only to itself.
	 */
	@SuppressWarnings("unchecked")
	private static <T> T proxy(Class<T> t, final Answer answer) {
		return (T) Proxy.newProxyInstance(t.getClassLoader(), new Class[] { t }, (o, m, a) -> {
			if (m.getName().equals("hashCode"))
				return System.identityHashCode(o);
			if (m.getName().equals("equals"))
				return o == a[0];
			return answer.answer(m.getName(), a);
		});
	}
}
