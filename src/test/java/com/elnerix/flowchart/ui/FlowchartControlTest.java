package com.elnerix.flowchart.ui;

import static org.junit.Assert.assertEquals;

import java.util.Properties;

import org.junit.Test;

//******************************************************************************
//
// Description:
//      Test the zoom rules that the rulers and the cursor position rest on.
//
//******************************************************************************
public class FlowchartControlTest
{
        //
        //  Routine: zoomRulesKeepLabelsOnTheirCoordinates()
        //
        //  A zoomed coordinate comes back when normalized, and each labelled tick
        //  names the chart coordinate under it, at several zoom levels.
        //
        @Test
        public void zoomRulesKeepLabelsOnTheirCoordinates()
        {
                for ( int nZoomLevel : new int[] { 50, 100, 150, 200, 400 } )
                {
                        Properties properties = new Properties();
                        properties.setProperty( "zoomLevel", "" + nZoomLevel );
                        properties.setProperty( "rulerGap", "8" );
                        FlowchartControl flowchartControl = new FlowchartControl( new FlowchartSettings( properties ) );

                        assertEquals( 40, flowchartControl.normalCoordinate( flowchartControl.zoomCoordinate( 40 ) ) );
                        double dGap = flowchartControl.getGapForCurrentZoom( 8 );
                        for ( int i = 0; i <= 20; i += 5 )
                        {
                                // The label that RulerView draws at tick i, against the chart
                                // coordinate that the mouse reports at that pixel.
                                assertEquals( i / 5 * flowchartControl.getDivisionForCurrentZoom(),
                                                flowchartControl.normalCoordinate( (int)( i * dGap ) ) );
                        }
                }
        }
}
