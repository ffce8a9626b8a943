package com.elnerix.flowchart.ui;

import org.eclipse.swt.SWT;
import org.eclipse.swt.SWTException;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseMoveListener;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;

//******************************************************************************
//
// Description:
//      Implement the ruler view.
//      This class will be instantiated for three ruler areas:
//      horizontal, vertical and corner.
//
//******************************************************************************
public class RulerView extends Canvas implements PaintListener, MouseMoveListener
{
        //
        //  Enumeration:  RulerType
        //
        //  The list of different kinds of ruler views.
        //
        public enum RulerType
        {
                RulerType_Horizontal,
                RulerType_Vertical,
                RulerType_Corner,
                RulerType_None
        }

        //
        //  Variable:  m_MainFrameView
        //
        //  The reference to the frame view class, which is used by all views.
        //
        private MainFrameView  m_MainFrameView;

        //
        //  Variable:  m_rulerType
        //
        //  This field specifies if this ruler view will display one of the ruler types.
        //
        private RulerType      m_rulerType;

        //
        //  Variable:  m_nMultiplicationUnit
        //
        //  This field specifies the multiplication unit used in the corner ruler view.
        //
        private int            m_nMultiplicationUnit;

        //
        //  Variable:  m_xCursorPos
        //
        //  This field contains the x coordinate of the mouse cursor if the ruler type
        //  is horizontal.
        //
        private int            m_xCursorPos;

        //
        //  Variable:  m_yCursorPos
        //
        //  This field contains the y coordinate of the mouse cursor if the ruler type
        //  is vertical.
        //
        private int            m_yCursorPos;

        //
        //  Routine: RulerView()
        //
        //  Initialize the object.
        //
        //  Parameters:
        //
        //          mainFrameView: the MainFrameView object.
        //
        //          parentComposite: the parent composite.
        //
        //          rulerType: the type of this ruler view.
        //
        //  Returns:
        //
        //          N/A.
        //
        public RulerView( MainFrameView mainFrameView, Composite parentComposite, RulerType rulerType )
        {
                //
                //  Call parent class constructor.
                //
                super( parentComposite, SWT.BORDER | SWT.DOUBLE_BUFFERED );

                //
                //  Save references.
                //
                m_MainFrameView = mainFrameView;
                // Init() runs last so the ruler type is set before the paint and mouse listeners
                // can fire; the cursor is taken to start at the origin.
                m_rulerType = rulerType;
                // Only shown as the "10x" text in the corner ruler; nothing in this class changes
                // it after construction.
                m_nMultiplicationUnit = 10;

                //
                //  Initialize the view.
                //
                m_xCursorPos = 0;
                m_yCursorPos = 0;

                //
                //  Initialize remaining fields and create the child windows.
                //
                init();
        }

        //
        //  Routine: refreshView()
        //
        //  Redraw the whole view.
        //
        //  Parameters:
        //
        //          N/A.
        //
        //  Returns:
        //
        //          N/A.
        //
        public void refreshView()
        {
                //
                //  Redraw the child view.
                //
                try
                {
                        // SWT throws SWTException when redraw() is called on a disposed widget or
                        // from a non-UI thread; such a call is ignored here.
                        redraw();
                }
                catch ( SWTException e ) {}
        }

        //
        //  Routine: displayCursorPosition()
        //
        //  Indicate cursor position on the ruler view.
        //
        //  Parameters:
        //
        //          x: x coordinate of cursor position.
        //
        //          y: y coordinate of cursor position.
        //
        //  Returns:
        //
        //          N/A.
        //
        public void displayCursorPosition( int x, int y )
        {
                //
                //  Save coordinates.
                //
                m_xCursorPos = x;
                // These are unzoomed chart coordinates; paintControl() zooms them and subtracts
                // the scroll offset before drawing.
                m_yCursorPos = y;

                //
                //  Redraw view.
                //
                try
                {
                        redraw();
                }
                catch ( SWTException e ) {}
        }

        //
        //  Routine: paintControl()
        //
        //  This method is provided and called when the control needs to be painted.
        //  It must be declared public and will be called by the SWT.
        //
        //  Parameters:
        //
        //          e: Paint event to handle.
        //
        //  Returns:
        //
        //          N/A.
        //
        public void paintControl( PaintEvent e )
        {
                double dTickPos;
                int    nTickPos, cursorPos;
                Color  oldBkgColor;
                String strTmpText;
                GC     gc = e.gc;
                // Triangle points (x0,4),(x1,4),(x2,rulerWidth-8), so the arrow points down; only
                // the x values are filled in when painting.
                int[]  hCursorArrow = new int[]
                { 0, 4, 0, 4, 0, m_MainFrameView.getRulerWidth() - 8 };
                // Same triangle turned sideways: its base is at x=4 and its tip at x=rulerWidth-8,
                // pointing right.
                int[]  vCursorArrow = new int[]
                { 4, 0, 4, 0, m_MainFrameView.getRulerWidth() - 8, 0 };

                //
                //  Calculate ruler gap.
                //
                Font font = new Font( Display.getCurrent(), "Tahoma", 7, SWT.NORMAL );
                // The font is created on every paint and disposed at the end of this method; it
                // holds an OS resource and must not outlive the paint.
                gc.setFont( font );
                double dRulerGapForZoom = m_MainFrameView.getMainFrameControl().getFlowchartControl().getGapForCurrentZoom(
                                m_MainFrameView.getMainFrameControl().getFlowchartControl().getFlowchartSettings()
                                                .getRulerGap() );
                // Each fifth tick is labelled with a multiple of this division; for example, with
                // division 50 the labels read 0, 50, 100.
                int nDivision = m_MainFrameView.getMainFrameControl().getFlowchartControl().getDivisionForCurrentZoom();

                //
                //  Display depending on the type of ruler view.
                //
                switch ( m_rulerType )
                {
                case RulerType_Horizontal:

                        //
                        //  Draw horizontal ruler.
                        //
                        int scrollPos = m_MainFrameView.getMainFrameControl().getFlowchartControl()
                                        .getFlowchartSettings().getScrollX();
                        int nTotalSize = m_MainFrameView.getMainFrameControl().getFlowchartControl()
                                        .zoomCoordinate(
                                                        m_MainFrameView.getMainFrameControl().getFlowchartControl()
                                                                        .getFlowchartSettings().getTotalSizeCx() );
                        // The stored position is in unzoomed units, so it is zoomed and then
                        // shifted by the scroll offset, which is already in zoomed pixels.
                        cursorPos = m_MainFrameView.getMainFrameControl().getFlowchartControl().zoomCoordinate(
                                        m_xCursorPos )
                                        - scrollPos;

                        dTickPos = 0;
                        // Ticks run from 0 to the zoomed chart size, so nothing is drawn past the
                        // end of the chart.
                        for ( int i = 0; i * dRulerGapForZoom <= nTotalSize; i++ )
                        {
                                dTickPos = i * dRulerGapForZoom;
                                // Ticks left of the visible area are skipped; for example, with
                                // gap 10 and scroll 35, the first drawn tick is i=4 at pixel 5.
                                if ( dTickPos < scrollPos )
                                {
                                        continue;
                                }
                                nTickPos = (int)( dTickPos - scrollPos );
                                // Every fifth tick is a major tick: it is longer (it starts at 4
                                // instead of 8) and is labelled.
                                if ( i % 5 == 0 )
                                {
                                        gc.drawLine( nTickPos, 4, nTickPos, m_MainFrameView.getRulerWidth() - 8 );

                                        //
                                        //  Display coordinates.
                                        //
                                        strTmpText = ( i / 5 * nDivision ) + "";
                                        gc.drawText( strTmpText, nTickPos + 2, 0 );
                                }
                                else
                                {
                                        gc.drawLine( nTickPos, 8, nTickPos, m_MainFrameView.getRulerWidth() - 8 );
                                }
                        }

                        //
                        //  Paint mouse cursor position.
                        //
                        oldBkgColor = gc.getBackground();
                        gc.setBackground( Display.getCurrent().getSystemColor( SWT.COLOR_BLACK ) );
                        // The arrow is 12 pixels wide and centred on the cursor; for example,
                        // cursorPos 100 gives x values 94, 106 and 100.
                        hCursorArrow[0] = cursorPos - 6;
                        hCursorArrow[2] = cursorPos + 6;
                        hCursorArrow[4] = cursorPos;
                        gc.fillPolygon( hCursorArrow );
                        gc.setBackground( oldBkgColor );
                        break;

                case RulerType_Vertical:

                        //
                        //  Draw vertical ruler.
                        //
                        scrollPos = m_MainFrameView.getMainFrameControl().getFlowchartControl().getFlowchartSettings()
                                        .getScrollY();
                        nTotalSize = m_MainFrameView.getMainFrameControl().getFlowchartControl()
                                        .zoomCoordinate(
                                                        m_MainFrameView.getMainFrameControl().getFlowchartControl()
                                                                        .getFlowchartSettings().getTotalSizeCy() );
                        cursorPos = m_MainFrameView.getMainFrameControl().getFlowchartControl().zoomCoordinate(
                                        m_yCursorPos )
                                        - scrollPos;

                        dTickPos = 0;
                        for ( int i = 0; i * dRulerGapForZoom <= nTotalSize; i++ )
                        {
                                dTickPos = i * dRulerGapForZoom;
                                if ( dTickPos < scrollPos )
                                {
                                        continue;
                                }
                                nTickPos = (int)( dTickPos - scrollPos );
                                if ( i % 5 == 0 )
                                {
                                        gc.drawLine( 4, nTickPos, m_MainFrameView.getRulerWidth() - 8, nTickPos );

                                        strTmpText = ( i / 5 * nDivision ) + "";
                                        // The label is drawn 12 pixels above the major tick so it
                                        // sits over the line and does not cross it.
                                        gc.drawText( strTmpText, 1, nTickPos - 12 );
                                }
                                else
                                {
                                        gc.drawLine( 8, nTickPos, m_MainFrameView.getRulerWidth() - 8, nTickPos );
                                }
                        }
                        //
                        //  Paint mouse cursor position.
                        //
                        oldBkgColor = gc.getBackground();
                        gc.setBackground( Display.getCurrent().getSystemColor( SWT.COLOR_BLACK ) );
                        // Same 12-pixel arrow as the horizontal ruler, but laid out along y.
                        vCursorArrow[1] = cursorPos - 6;
                        vCursorArrow[3] = cursorPos + 6;
                        vCursorArrow[5] = cursorPos;
                        gc.fillPolygon( vCursorArrow );
                        gc.setBackground( oldBkgColor );
                        break;

                case RulerType_Corner:

                        //
                        //  Draw corner view.
                        //
                        strTmpText = m_nMultiplicationUnit + "x";
                        gc.drawText( strTmpText, 0, 2 );
                        break;

                // When assertions are disabled nothing is drawn for this type and the font is
                // still disposed.
                case RulerType_None:

                        //
                        //  Should not be called.
                        //
                        assert false : "unknown ruler type";
                }

                //
                //  Dispose structure.
                //
                font.dispose();
        }

        //
        //  Routine: mouseMove()
        //
        //  This method is called when mouse moves.
        //  It must be declared public and will be called by the application framework.
        //
        //  Parameters:
        //
        //          e: Mouse event object.
        //
        //  Returns:
        //
        //          N/A.
        //
        public void mouseMove( MouseEvent e )
        {
                // While the flowchart UI is disabled, mouse movement over a ruler is not forwarded
                // at all.
                if ( false == m_MainFrameView.getMainFrameControl().getFlowchartControl().getFlowchartSettings()
                                .isEnableFlowchartUI() )
                {
                        return;
                }

                switch ( m_rulerType )
                {
                case RulerType_Horizontal:

                        int scrollPos = m_MainFrameView.getMainFrameControl().getFlowchartControl()
                                        .getFlowchartSettings().getScrollX();
                        // Turns the ruler-local x into a zoomed chart x; y is pinned to 0 because
                        // a horizontal ruler only tracks x.
                        e.x += scrollPos;
                        e.y = 0;
                        break;

                case RulerType_Vertical:

                        scrollPos = m_MainFrameView.getMainFrameControl().getFlowchartControl().getFlowchartSettings()
                                        .getScrollY();
                        e.x = 0;
                        // Turns the ruler-local y into a zoomed chart y; x is pinned to 0 because
                        // a vertical ruler only tracks y.
                        e.y += scrollPos;
                        break;

                case RulerType_Corner:

                        e.x = 0;
                        e.y = 0;
                        break;

                // When assertions are disabled, the event keeps its raw coordinates and is still
                // normalized and forwarded.
                case RulerType_None:

                        //
                        //  Should not be called.
                        //
                        assert false : "unknown ruler type";
                }

                //
                //  Normalize coordinate for zoom level.
                //
                e.x = m_MainFrameView.getMainFrameControl().getFlowchartControl().normalCoordinate( e.x );
                // Scroll is added before this step because scroll is in zoomed pixels; the result
                // is in unzoomed chart units, the inverse of paintControl().
                e.y = m_MainFrameView.getMainFrameControl().getFlowchartControl().normalCoordinate( e.y );

                //
                //  Call MainFrameControl method.
                //
                m_MainFrameView.getMainFrameControl().onMouseMove( e );
        }

        //
        //  Routine: init()
        //
        //  Initialize remaining fields and create the child windows.
        //
        //  Parameters:
        //
        //          N/A.
        //
        //  Returns:
        //
        //          N/A.
        //
        private void init()
        {
                // The ruler fills its grid cell in both directions; its thickness comes from the
                // parent layout.
                GridData gridData = new GridData( SWT.FILL, SWT.FILL, true, true, 1, 1 );
                this.setLayoutData( gridData );

                // System colors belong to the Display and are not disposed by this class.
                this.setBackground( Display.getCurrent().getSystemColor( SWT.COLOR_WHITE ) );

                //
                //  Add paint and mouse listener.
                //
                addPaintListener( this );
                addMouseMoveListener( this );
        }

        //
        //  Routine: getMainFrameView()
        //
        //  This routine returns the MainFrameView.
        //
        //  Parameters:
        //
        //          N/A.
        //
        //  Returns:
        //
        //          m_MainFrameView
        //
        public MainFrameView getMainFrameView()
        {
                return m_MainFrameView;
        }
}
