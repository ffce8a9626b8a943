package com.elnerix.flowchart.ui;

//******************************************************************************
//
// Description:
//      Implement the chart's zoom rules: turn unzoomed chart units into zoomed
//      pixels and back, and give the ruler's tick gap and label division for
//      the current zoom level.
//
//******************************************************************************
public class FlowchartControl
{
        //
        //  Variable:  m_FlowchartSettings
        //
        //  The settings that hold the zoom level and the ruler gap.
        //
        private FlowchartSettings m_FlowchartSettings;

        //
        //  Routine: FlowchartControl()
        //
        //  Initialize the object.
        //
        //  Parameters:
        //
        //          flowchartSettings: the FlowchartSettings object.
        //
        //  Returns:
        //
        //          N/A.
        //
        public FlowchartControl( FlowchartSettings flowchartSettings )
        {
                m_FlowchartSettings = flowchartSettings;
        }

        //
        //  Routine: zoomCoordinate()
        //
        //  Turn an unzoomed chart coordinate into zoomed pixels.
        //
        //  Parameters:
        //
        //          nCoordinate: the coordinate in chart units.
        //
        //  Returns:
        //
        //          The coordinate in zoomed pixels.
        //
        public int zoomCoordinate( int nCoordinate )
        {
                return nCoordinate * m_FlowchartSettings.getZoomLevel() / 100;
        }

        //
        //  Routine: normalCoordinate()
        //
        //  Turn a coordinate in zoomed pixels back into unzoomed chart units.
        //
        //  Parameters:
        //
        //          nCoordinate: the coordinate in zoomed pixels.
        //
        //  Returns:
        //
        //          The coordinate in chart units.
        //
        public int normalCoordinate( int nCoordinate )
        {
                return nCoordinate * 100 / m_FlowchartSettings.getZoomLevel();
        }

        //
        //  Routine: getGapForCurrentZoom()
        //
        //  Give the pixel gap between two ruler ticks at the current zoom level.
        //
        //  Parameters:
        //
        //          nRulerGap: the ruler gap in chart units.
        //
        //  Returns:
        //
        //          The gap in zoomed pixels.
        //
        public double getGapForCurrentZoom( int nRulerGap )
        {
                return nRulerGap * m_FlowchartSettings.getZoomLevel() / 100.0;
        }

        //
        //  Routine: getDivisionForCurrentZoom()
        //
        //  Give the chart distance between two labelled ticks; every fifth tick
        //  is labelled.
        //
        //  Parameters:
        //
        //          N/A.
        //
        //  Returns:
        //
        //          The division in chart units.
        //
        public int getDivisionForCurrentZoom()
        {
                return 5 * m_FlowchartSettings.getRulerGap();
        }

        //
        //  Routine: getFlowchartSettings()
        //
        //  Parameters:
        //
        //          N/A.
        //
        //  Returns:
        //
        //          m_FlowchartSettings
        //
        public FlowchartSettings getFlowchartSettings()
        {
                return m_FlowchartSettings;
        }
}
