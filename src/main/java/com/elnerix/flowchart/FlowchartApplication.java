package com.elnerix.flowchart;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

import com.elnerix.flowchart.ui.FlowchartControl;
import com.elnerix.flowchart.ui.FlowchartSettings;
import com.elnerix.flowchart.ui.MainFrameControl;
import com.elnerix.flowchart.ui.MainFrameView;
import com.elnerix.flowchart.ui.ToolbarApplicationControl;

//******************************************************************************
//
// Description:
//      Start the program: load the optional settings file, join the controls
//      and views, open the main window and run the event loop until it closes.
//
//******************************************************************************
public class FlowchartApplication
{
        //
        //  Routine: main()
        //
        //  Parameters:
        //
        //          args: an optional settings file's path.
        //
        //  Returns:
        //
        //          N/A.
        //
        public static void main( String[] args ) throws IOException
        {
                Display display = new Display();
                Shell shell = open( display, loadSettings( args ) ).getShell();
                while ( !shell.isDisposed() )
                {
                        if ( !display.readAndDispatch() )
                        {
                                display.sleep();
                        }
                }
                display.dispose();
        }

        //
        //  Routine: loadSettings()
        //
        //  Load the settings file named by the first argument.
        //
        //  Parameters:
        //
        //          args: the program's arguments.
        //
        //  Returns:
        //
        //          The file's properties, empty when no file is named.
        //
        public static Properties loadSettings( String[] args ) throws IOException
        {
                Properties properties = new Properties();
                if ( args.length > 0 )
                {
                        try ( InputStream inputStream = new FileInputStream( args[0] ) )
                        {
                                properties.load( inputStream );
                        }
                }
                return properties;
        }

        //
        //  Routine: open()
        //
        //  Create the controls and the main window, and open it.
        //
        //  Parameters:
        //
        //          display: the SWT display.
        //
        //          properties: the settings file's properties.
        //
        //  Returns:
        //
        //          The main frame view.
        //
        public static MainFrameView open( Display display, Properties properties )
        {
                FlowchartControl flowchartControl = new FlowchartControl( new FlowchartSettings( properties ) );
                ToolbarApplicationControl toolbarApplicationControl = new ToolbarApplicationControl(
                                properties.getProperty( "selectedApplicationCommand" ) );
                MainFrameControl mainFrameControl = new MainFrameControl( flowchartControl, toolbarApplicationControl );
                MainFrameView mainFrameView = new MainFrameView( display, mainFrameControl );
                mainFrameControl.setMainFrameView( mainFrameView );
                mainFrameView.getShell().open();
                return mainFrameView;
        }
}
