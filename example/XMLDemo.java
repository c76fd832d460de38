/*
 * Builds a window whose menu bar, toolbar and right-click popup come from three XML files, and
 * shows in a bottom status label either the last chosen command or the help text of the item under
 * the pointer. The constructor registers this one object as both command and help listener on all
 * three, so their items report here. lastCommand is shared state: processCommand sets it, and
 * unDisplayHelp puts it back once help text is taken away. A build failure prints its message and
 * exits with status 1.
 */
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import com.ralnoro.visuals.util.XMLCommandEvent;
import com.ralnoro.visuals.util.XMLCommandListener;
import com.ralnoro.visuals.util.XMLHelpEvent;
import com.ralnoro.visuals.util.XMLHelpListener;
import com.ralnoro.visuals.util.XMLMenuBar;
import com.ralnoro.visuals.util.XMLPopupMenu;
import com.ralnoro.visuals.util.XMLToolBar;
import com.ralnoro.visuals.util.XMLVisualException;

/**
 * Shows a menu bar, a toolbar and a popup menu built from the XML files
 * beside this one. Run after the build, from the project's root:
 * java -cp target/sas.swing.xml.jar:example example/XMLDemo.java
 */
public class XMLDemo implements XMLCommandListener, XMLHelpListener
{
	JFrame frame = new JFrame( "XML menus" );
	JLabel status = new JLabel( " " );
	/**
	 * Starts as a single space rather than empty, so the label is not blank before the first
	 * command.
	 */
	String lastCommand = " ";

	XMLDemo() throws XMLVisualException
	{
		XMLMenuBar menuBar = new XMLMenuBar( "demo_menu.xml", "", "" );
		XMLToolBar toolBar = new XMLToolBar( "demo_tool.xml", "", "", XMLToolBar.FLAT );
		XMLPopupMenu popup = new XMLPopupMenu( "demo_popup.xml", "", "" );
		menuBar.addCommandListener( this );
		menuBar.addHelpListener( this );
		toolBar.addCommandListener( this );
		toolBar.addHelpListener( this );
		popup.addCommandListener( this );
		popup.addHelpListener( this );

		JPanel centre = new JPanel( new BorderLayout() );
		centre.setPreferredSize( new Dimension( 420, 240 ) );
		centre.add( new JLabel( "Right-click here for the popup menu", JLabel.CENTER ) );
		// Swing shows this popup on the platform's popup trigger over the centre panel.
		centre.setComponentPopupMenu( popup );
		status.setBorder( BorderFactory.createEmptyBorder( 2, 6, 2, 6 ) );

		frame.setJMenuBar( menuBar );
		frame.add( toolBar, BorderLayout.NORTH );
		frame.add( centre, BorderLayout.CENTER );
		frame.add( status, BorderLayout.SOUTH );
		frame.setDefaultCloseOperation( JFrame.EXIT_ON_CLOSE );
		frame.pack();
		frame.setVisible( true );
	}

	public void processCommand( XMLCommandEvent e )
	{
		// Sending WINDOW_CLOSING lets EXIT_ON_CLOSE end the program, just as closing the window
		// would.
		if( "exit".equals( e.getActionCommand() ) )
			frame.dispatchEvent( new WindowEvent( frame, WindowEvent.WINDOW_CLOSING ) );
		lastCommand = "Command: " + e.getActionCommand();
		status.setText( lastCommand );
	}

	public void displayHelp( XMLHelpEvent e )
	{
		// A null help text leaves the label showing whatever it already had.
		if( e.getHelp() != null )
			status.setText( e.getHelp() );
	}

	public void unDisplayHelp( XMLHelpEvent e )
	{
		status.setText( lastCommand );
	}

	public static void main( String[] args )
	{
		// Swing components are built on the event dispatch thread, not the main thread.
		SwingUtilities.invokeLater( new Runnable() {
			public void run()
			{
				try {
					new XMLDemo();
				} catch( XMLVisualException e ) {
					System.err.println( e.getMessage() );
					System.exit( 1 );
				}
			}
		} );
	}
}
