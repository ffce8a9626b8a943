/*
 * Runs the real start path under a live SWT display and checks the resulting window. Each test
 * writes its settings to a temporary properties file, then passes its path through loadSettings
 * and open as main does, and pumps pending events so the layout settles. Helpers walk the widget
 * tree to find rulers and labels, paint a ruler into an off-screen image to read its pixels, and
 * send synthetic mouse moves. The tests cover ruler sizes and places, tick positions under zoom
 * and scroll, cursor coordinates, the disabled state and font release on close.
 */
package com.elnerix.flowchart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.junit.After;
import org.junit.Test;

import com.elnerix.flowchart.ui.MainFrameView;
import com.elnerix.flowchart.ui.RulerView;
import com.elnerix.flowchart.ui.StatusBarView;

//******************************************************************************
//
// Description:
//      Test the started window under a real display: its layout, status bar,
//      rulers and cursor tracking, joined as the start joins them.
//
//******************************************************************************
public class FlowchartApplicationTest
{
        /**
         * Set by start; every test calls start first because closeWindow dereferences it.
         */
        private MainFrameView m_MainFrameView;

        @After
        public void closeWindow()
        {
                // Tests that close the window themselves leave an already disposed shell, so it is
                // only disposed when still live.
                if ( !m_MainFrameView.getShell().isDisposed() )
                {
                        m_MainFrameView.getShell().dispose();
                }
        }

        //
        //  Routine: start()
        //
        //  Open the main window with the given settings, as "key=value" lines.
        //
        private void start( String... strSettings ) throws IOException
        {
                // A real file makes loadSettings read through its FileInputStream branch, the same
                // path a command-line argument takes.
                File file = File.createTempFile( "flowchart", ".properties" );
                file.deleteOnExit();
                // Each argument becomes one line, so "zoomLevel=200" is one property; with no
                // arguments the file is empty and every key takes its default.
                Files.write( file.toPath(), List.of( strSettings ) );
                m_MainFrameView = FlowchartApplication.open( Display.getDefault(),
                                FlowchartApplication.loadSettings( new String[] { file.getPath() } ) );
                // readAndDispatch returns false once the queue is empty, so this runs the pending
                // layout and paint work without sleeping, giving widgets their final sizes before
                // the asserts.
                while ( Display.getDefault().readAndDispatch() )
                {
                }
        }

        //
        //  Routine: find()
        //
        //  List the window's controls of one class, in creation order.
        //
        private <T extends Control> List<T> find( Class<T> type )
        {
                List<T> list = new ArrayList<T>();
                // Pre-order depth-first walk: a composite's children go to the front of pending,
                // so its subtree is visited before its next sibling; with children listed in
                // creation order, the rulers come out as corner, horizontal, vertical at indexes
                // 0, 1, 2.
                List<Control> pending = new ArrayList<Control>( List.of( m_MainFrameView.getShell() ) );
                while ( !pending.isEmpty() )
                {
                        Control control = pending.remove( 0 );
                        if ( type.isInstance( control ) )
                        {
                                list.add( type.cast( control ) );
                        }
                        if ( control instanceof Composite )
                        {
                                pending.addAll( 0, List.of( ( (Composite)control ).getChildren() ) );
                        }
                }
                return list;
        }

        private String[] statusTexts()
        {
                // The tests read the result by index as the status bar's fields: 0 message, 1
                // application-specific text, 2 zoom, 3 command name, 4 cursor position.
                return find( Label.class ).stream().map( Label::getText ).toArray( String[]::new );
        }

        //
        //  Routine: paint()
        //
        //  Paint a ruler into an image through its own paint listener.
        //
        private ImageData paint( RulerView rulerView )
        {
                Point size = rulerView.getSize();
                Image image = new Image( Display.getDefault(), size.x, size.y );
                GC gc = new GC( image );
                // The white fill makes every pixel the listener leaves undrawn count as light.
                gc.setBackground( Display.getDefault().getSystemColor( SWT.COLOR_WHITE ) );
                gc.fillRectangle( 0, 0, size.x, size.y );
                Event event = new Event();
                event.gc = gc;
                // The synthetic Paint event carries the image's GC, so the ruler's own listener
                // draws off-screen at its laid-out size.
                rulerView.notifyListeners( SWT.Paint, event );
                // The GC is released before the pixels are read, and the image once they are
                // copied into ImageData.
                gc.dispose();
                ImageData imageData = image.getImageData();
                image.dispose();
                return imageData;
        }

        private static boolean dark( ImageData imageData, int x, int y )
        {
                RGB rgb = imageData.palette.getRGB( imageData.getPixel( x, y ) );
                // Dark means a channel sum under 384, about half of the 765 maximum: white (765)
                // is light, black (0) is dark.
                return rgb.red + rgb.green + rgb.blue < 384;
        }

        //
        //  Routine: ticks()
        //
        //  List the dark positions along a ruler's line at a distance from its edge.
        //
        private static List<Integer> ticks( ImageData imageData, boolean bHorizontal, int nAcross )
        {
                List<Integer> list = new ArrayList<Integer>();
                // For a horizontal ruler this scans row nAcross across every x; for a vertical
                // one, column nAcross down every y.
                for ( int n = 0; n < ( bHorizontal ? imageData.width : imageData.height ); n++ )
                {
                        if ( bHorizontal ? dark( imageData, n, nAcross ) : dark( imageData, nAcross, n ) )
                        {
                                list.add( n );
                        }
                }
                return list;
        }

        private void moveMouse( RulerView rulerView, int x, int y )
        {
                Event event = new Event();
                event.x = x;
                event.y = y;
                // The ruler's MouseMove listeners receive the event directly, with x and y
                // relative to the ruler.
                rulerView.notifyListeners( SWT.MouseMove, event );
        }

        //
        //  Routine: startOpensRulersAndStatusBarAndCloseReleasesFont()
        //
        @Test
        public void startOpensRulersAndStatusBarAndCloseReleasesFont() throws IOException
        {
                start();
                List<RulerView> rulerViews = find( RulerView.class );
                assertEquals( 3, rulerViews.size() );
                int nRulerWidth = m_MainFrameView.getRulerWidth();
                // Grid order places the corner at the top left, then the horizontal ruler to its
                // right, and the vertical ruler below it in the first column.
                assertEquals( new Point( nRulerWidth, nRulerWidth ), rulerViews.get( 0 ).getSize() );
                assertEquals( nRulerWidth, rulerViews.get( 1 ).getSize().y );
                assertEquals( nRulerWidth, rulerViews.get( 2 ).getSize().x );
                assertEquals( new Point( nRulerWidth, 0 ), rulerViews.get( 1 ).getParent().getLocation() );
                assertEquals( new Point( 0, nRulerWidth ), rulerViews.get( 2 ).getParent().getLocation() );
                // The grabbing rulers must stretch over most of the 800 by 600 shell.
                assertTrue( rulerViews.get( 1 ).getSize().x > 500 );
                assertTrue( rulerViews.get( 2 ).getSize().y > 400 );
                assertTrue( ticks( paint( rulerViews.get( 0 ) ), true, 8 ).size() > 0 );

                // With an empty file: default message "Ready", no command name, zoom 100 and the
                // cursor at the origin.
                assertEquals( List.of( "Ready", "", "100%", "", "0, 0" ), List.of( statusTexts() ) );
                Font font = find( Label.class ).get( 0 ).getFont();
                // Closing disposes the shell, whose dispose listener calls StatusBarView.dispose;
                // the assertion shows the labels' font is released there.
                m_MainFrameView.getShell().close();
                assertTrue( font.isDisposed() );
        }

        //
        //  Routine: rulersFollowZoomScrollAndChartSize()
        //
        @Test
        public void rulersFollowZoomScrollAndChartSize() throws IOException
        {
                // Zoom 200 turns the 10-unit gap into 20 pixels, and a chart coordinate c lands at
                // 2c minus the scroll. Horizontally, chart 20 lands at 40 - 35 = 5 and chart size
                // 300 ends at 600 - 35 = 565; vertically, chart 10 lands at 20 - 15 = 5.
                start( "zoomLevel=200", "scrollX=35", "scrollY=15", "rulerGap=10", "totalSizeCx=300",
                                "totalSizeCy=90" );
                // 24 - 10 = 14 pixels from the ruler's top or left edge, a line that short and
                // long ticks both cross.
                int nAcross = m_MainFrameView.getRulerWidth() - 10;
                List<Integer> expected = new ArrayList<Integer>();
                // Builds 5, 25, ..., 565, which are 29 positions.
                for ( int n = 5; n <= 565; n += 20 )
                {
                        expected.add( n );
                }
                ImageData horizontal = paint( find( RulerView.class ).get( 1 ) );
                assertEquals( expected, ticks( horizontal, true, nAcross ) );
                // Only every fifth tick, at chart coordinates 50, 100, ..., reaches up to 4.
                assertEquals( List.of( 65, 165, 265, 365, 465, 565 ), ticks( horizontal, true, 6 ).stream()
                                .filter( expected::contains ).toList() );
                // Chart size 90 ends the vertical ruler at 180 - 15; its label "50" stays clear of
                // the ticks' inner end.
                assertEquals( expected.subList( 0, 9 ), ticks( paint( find( RulerView.class ).get( 2 ) ), false,
                                nAcross ) );
        }

        //
        //  Routine: mouseOverRulersReachesStatusBarAndArrow()
        //
        @Test
        public void mouseOverRulersReachesStatusBarAndArrow() throws IOException
        {
                // Same zoom and scroll as above, so a pixel p maps back to (p + scroll) * 100 /
                // 200 chart units.
                start( "zoomLevel=200", "scrollX=35", "scrollY=15" );
                List<RulerView> rulerViews = find( RulerView.class );
                moveMouse( rulerViews.get( 1 ), 65, 10 );
                // Horizontal pixel 65 gives (65 + 35) / 2 = 50; this ruler does not report the
                // pointer's y.
                assertEquals( "50, 0", statusTexts()[4] );
                // The arrow is drawn under the pointer, between the minor ticks at 45 and 85.
                assertTrue( dark( paint( rulerViews.get( 1 ) ), 63, 8 ) );
                moveMouse( rulerViews.get( 2 ), 10, 65 );
                // Vertical pixel 65 gives (65 + 15) / 2 = 40, with x reported as 0.
                assertEquals( "0, 40", statusTexts()[4] );
                assertTrue( dark( paint( rulerViews.get( 2 ) ), 8, 67 ) );
                moveMouse( rulerViews.get( 0 ), 10, 10 );
                // A move over the corner reports the origin.
                assertEquals( "0, 0", statusTexts()[4] );
        }

        //
        //  Routine: disabledFlowchartUIIgnoresMouse()
        //
        @Test
        public void disabledFlowchartUIIgnoresMouseAndReadsDisabled() throws IOException
        {
                start( "enableFlowchartUI=false" );
                moveMouse( find( RulerView.class ).get( 1 ), 65, 10 );
                // The move is ignored: the cursor field stays "0, 0", and the message reads
                // "Disabled" in place of "Ready".
                assertEquals( List.of( "Disabled", "", "100%", "", "0, 0" ), List.of( statusTexts() ) );
        }

        //
        //  Routine: statusBarShowsSettingsAndDescriptions()
        //
        @Test
        public void statusBarShowsSettingsAndDescriptions() throws IOException
        {
                start( "statusMessage=Editing", "zoomLevel=150", "selectedApplicationCommand=Decision" );
                // The configured message replaces "Ready", the zoom shows as "150%", and the
                // command name fills field 3.
                assertEquals( List.of( "Editing", "", "150%", "Decision", "0, 0" ), List.of( statusTexts() ) );

                StatusBarView statusBarView = m_MainFrameView.getStatusBarView();
                // A null description leaves the message field empty, and the default call restores
                // the configured message.
                statusBarView.displayDetailedDescription( null );
                assertEquals( "", statusTexts()[0] );
                statusBarView.displayDefaultDetailedDescription();
                assertEquals( "Editing", statusTexts()[0] );

                statusBarView.setStatusBarApplicationSpecificText( "Grid", SWT.BOLD );
                Label label = find( Label.class ).get( 1 );
                assertEquals( "Grid", label.getText() );
                Font fontBold = label.getFont();
                // Only the BOLD bit is compared, since the style may carry other flags.
                assertEquals( SWT.BOLD, fontBold.getFontData()[0].getStyle() & SWT.BOLD );
                statusBarView.setStatusBarApplicationSpecificText( null, SWT.NORMAL );
                assertEquals( "", label.getText() );
                // Each new text releases the previous font, and closing releases the last one.
                assertTrue( fontBold.isDisposed() );
                Font fontNormal = label.getFont();
                m_MainFrameView.getShell().close();
                assertTrue( fontNormal.isDisposed() );
        }
}
