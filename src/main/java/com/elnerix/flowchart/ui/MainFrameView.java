package com.elnerix.flowchart.ui;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

//******************************************************************************
//
// Description:
//      Implement the main window: the corner, horizontal and vertical rulers,
//      the chart area and the status bar along the bottom.
//
//******************************************************************************
public class MainFrameView implements DisposeListener
{
        //
        //  Constant:  RULER_WIDTH
        //
        //  The thickness of each ruler, in pixels.
        //
        private static final int RULER_WIDTH = 24;

        //
        //  Variable:  m_MainFrameControl
        //
        //  The controller of the main frame.
        //
        private MainFrameControl m_MainFrameControl;

        //
        //  Variable:  m_shell
        //
        //  The main window.
        //
        private Shell            m_shell;

        //
        //  Variable:  m_HorizontalRulerView, m_VerticalRulerView
        //
        //  The rulers that show the cursor position.
        //
        private RulerView        m_HorizontalRulerView;
        private RulerView        m_VerticalRulerView;

        //
        //  Variable:  m_StatusBarView
        //
        //  The status bar along the bottom of the window.
        //
        private StatusBarView    m_StatusBarView;

        //
        //  Routine: MainFrameView()
        //
        //  Initialize the object and create the main window with its child views.
        //
        //  Parameters:
        //
        //          display: the SWT display.
        //
        //          mainFrameControl: the MainFrameControl object.
        //
        //  Returns:
        //
        //          N/A.
        //
        public MainFrameView( Display display, MainFrameControl mainFrameControl )
        {
                m_MainFrameControl = mainFrameControl;

                m_shell = new Shell( display );
                m_shell.setText( "Flowchart" );
                m_shell.setSize( 800, 600 );
                GridLayout gridLayout = new GridLayout( 2, false );
                gridLayout.marginWidth = 0;
                gridLayout.marginHeight = 0;
                gridLayout.horizontalSpacing = 0;
                gridLayout.verticalSpacing = 0;
                m_shell.setLayout( gridLayout );

                //
                //  Rulers around the chart area; each holder fixes its ruler's thickness.
                //
                createRulerView( RulerView.RulerType.RulerType_Corner, RULER_WIDTH, RULER_WIDTH, false, false );
                m_HorizontalRulerView = createRulerView( RulerView.RulerType.RulerType_Horizontal, SWT.DEFAULT,
                                RULER_WIDTH, true, false );
                m_VerticalRulerView = createRulerView( RulerView.RulerType.RulerType_Vertical, RULER_WIDTH,
                                SWT.DEFAULT, false, true );
                Composite compositeChart = new Composite( m_shell, SWT.NONE );
                compositeChart.setLayoutData( new GridData( SWT.FILL, SWT.FILL, true, true ) );

                //
                //  Status bar across both columns.
                //
                Composite compositeStatusBar = createHolder( new GridData( SWT.FILL, SWT.END, true, false, 2, 1 ) );
                m_StatusBarView = new StatusBarView( this, compositeStatusBar );

                m_shell.addDisposeListener( this );
        }

        //
        //  Routine: createRulerView()
        //
        //  Create a ruler view in a holder composite of the given size.
        //
        //  Parameters:
        //
        //          rulerType: the type of the ruler view.
        //
        //          nWidthHint, nHeightHint: the holder's size, SWT.DEFAULT to fill.
        //
        //          bGrabX, bGrabY: whether the holder takes the excess space.
        //
        //  Returns:
        //
        //          The ruler view.
        //
        private RulerView createRulerView( RulerView.RulerType rulerType, int nWidthHint, int nHeightHint,
                        boolean bGrabX, boolean bGrabY )
        {
                GridData gridData = new GridData( SWT.FILL, SWT.FILL, bGrabX, bGrabY );
                gridData.widthHint = nWidthHint;
                gridData.heightHint = nHeightHint;
                return new RulerView( this, createHolder( gridData ), rulerType );
        }

        //
        //  Routine: createHolder()
        //
        //  Create a borderless composite with a grid layout for one child view.
        //
        //  Parameters:
        //
        //          gridData: the holder's layout data.
        //
        //  Returns:
        //
        //          The holder composite.
        //
        private Composite createHolder( GridData gridData )
        {
                Composite compositeHolder = new Composite( m_shell, SWT.NONE );
                GridLayout gridLayout = new GridLayout();
                gridLayout.marginWidth = 0;
                gridLayout.marginHeight = 0;
                compositeHolder.setLayout( gridLayout );
                compositeHolder.setLayoutData( gridData );
                return compositeHolder;
        }

        //
        //  Routine: displayCursorPosition()
        //
        //  Show the cursor position on both rulers and on the status bar.
        //
        //  Parameters:
        //
        //          x: x coordinate of cursor position, in chart units.
        //
        //          y: y coordinate of cursor position, in chart units.
        //
        //  Returns:
        //
        //          N/A.
        //
        public void displayCursorPosition( int x, int y )
        {
                m_HorizontalRulerView.displayCursorPosition( x, y );
                m_VerticalRulerView.displayCursorPosition( x, y );
                m_StatusBarView.displayCursorPosition( x, y );
        }

        //
        //  Routine: widgetDisposed()
        //
        //  Release the status bar's resources when the window is disposed.
        //
        //  Parameters:
        //
        //          e: Dispose event.
        //
        //  Returns:
        //
        //          N/A.
        //
        public void widgetDisposed( DisposeEvent e )
        {
                m_StatusBarView.dispose();
        }

        //
        //  Routine: getRulerWidth()
        //
        //  Parameters:
        //
        //          N/A.
        //
        //  Returns:
        //
        //          The thickness of each ruler, in pixels.
        //
        public int getRulerWidth()
        {
                return RULER_WIDTH;
        }

        //
        //  Routine: getMainFrameControl()
        //
        //  Parameters:
        //
        //          N/A.
        //
        //  Returns:
        //
        //          m_MainFrameControl
        //
        public MainFrameControl getMainFrameControl()
        {
                return m_MainFrameControl;
        }

        //
        //  Routine: getStatusBarView()
        //
        //  Parameters:
        //
        //          N/A.
        //
        //  Returns:
        //
        //          m_StatusBarView
        //
        public StatusBarView getStatusBarView()
        {
                return m_StatusBarView;
        }

        //
        //  Routine: getShell()
        //
        //  Parameters:
        //
        //          N/A.
        //
        //  Returns:
        //
        //          m_shell, the main window.
        //
        public Shell getShell()
        {
                return m_shell;
        }
}
