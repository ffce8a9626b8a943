package com.elnerix.flowchart.ui;

import java.util.Properties;

//******************************************************************************
//
// Description:
//      Hold the flowchart settings that the views read: ruler gap, zoom level,
//      scroll offsets, chart size, status message and whether the flowchart UI
//      is enabled. The values come from the settings file; every key is optional.
//
//******************************************************************************
public class FlowchartSettings
{
        //
        //  Variable:  m_nRulerGap
        //
        //  The chart distance between two ruler ticks, in unzoomed chart units.
        //
        private int     m_nRulerGap;

        //
        //  Variable:  m_nZoomLevel
        //
        //  The zoom level in percent.
        //
        private int     m_nZoomLevel;

        //
        //  Variable:  m_nScrollX, m_nScrollY
        //
        //  The scroll offsets, in zoomed pixels.
        //
        private int     m_nScrollX;
        private int     m_nScrollY;

        //
        //  Variable:  m_nTotalSizeCx, m_nTotalSizeCy
        //
        //  The size of the chart, in unzoomed chart units.
        //
        private int     m_nTotalSizeCx;
        private int     m_nTotalSizeCy;

        //
        //  Variable:  m_strStatusMessage
        //
        //  The status message shown on the status bar, or null when none is set.
        //
        private String  m_strStatusMessage;

        //
        //  Variable:  m_bEnableFlowchartUI
        //
        //  This field specifies if the flowchart UI answers to the user.
        //
        private boolean m_bEnableFlowchartUI;

        //
        //  Routine: FlowchartSettings()
        //
        //  Initialize the object from the settings file's properties.
        //
        //  Parameters:
        //
        //          properties: the properties of the settings file, empty when there is none.
        //
        //  Returns:
        //
        //          N/A.
        //
        public FlowchartSettings( Properties properties )
        {
                m_nRulerGap = readInt( properties, "rulerGap", "10" );
                m_nZoomLevel = readInt( properties, "zoomLevel", "100" );
                m_nScrollX = readInt( properties, "scrollX", "0" );
                m_nScrollY = readInt( properties, "scrollY", "0" );
                m_nTotalSizeCx = readInt( properties, "totalSizeCx", "2000" );
                m_nTotalSizeCy = readInt( properties, "totalSizeCy", "2000" );
                m_strStatusMessage = properties.getProperty( "statusMessage" );
                m_bEnableFlowchartUI = Boolean.parseBoolean( properties.getProperty( "enableFlowchartUI", "true" ).trim() );
        }

        //
        //  Routine: readInt()
        //
        //  Read a whole number from the settings file's properties.
        //
        //  Parameters:
        //
        //          properties: the properties of the settings file.
        //
        //          strKey: the key to read.
        //
        //          strDefault: the value when the key is absent.
        //
        //  Returns:
        //
        //          The key's value.
        //
        private static int readInt( Properties properties, String strKey, String strDefault )
        {
                return Integer.parseInt( properties.getProperty( strKey, strDefault ).trim() );
        }

        //
        //  Routine: getRulerGap()
        //
        //  Parameters:
        //
        //          N/A.
        //
        //  Returns:
        //
        //          m_nRulerGap
        //
        public int getRulerGap()
        {
                return m_nRulerGap;
        }

        //
        //  Routine: getZoomLevel()
        //
        //  Parameters:
        //
        //          N/A.
        //
        //  Returns:
        //
        //          m_nZoomLevel, in percent.
        //
        public int getZoomLevel()
        {
                return m_nZoomLevel;
        }

        //
        //  Routine: getStringZoomLevel()
        //
        //  Parameters:
        //
        //          N/A.
        //
        //  Returns:
        //
        //          The zoom level as shown on the status bar, for example "100%".
        //
        public String getStringZoomLevel()
        {
                return m_nZoomLevel + "%";
        }

        //
        //  Routine: getScrollX()
        //
        //  Parameters:
        //
        //          N/A.
        //
        //  Returns:
        //
        //          m_nScrollX
        //
        public int getScrollX()
        {
                return m_nScrollX;
        }

        //
        //  Routine: getScrollY()
        //
        //  Parameters:
        //
        //          N/A.
        //
        //  Returns:
        //
        //          m_nScrollY
        //
        public int getScrollY()
        {
                return m_nScrollY;
        }

        //
        //  Routine: getTotalSizeCx()
        //
        //  Parameters:
        //
        //          N/A.
        //
        //  Returns:
        //
        //          m_nTotalSizeCx
        //
        public int getTotalSizeCx()
        {
                return m_nTotalSizeCx;
        }

        //
        //  Routine: getTotalSizeCy()
        //
        //  Parameters:
        //
        //          N/A.
        //
        //  Returns:
        //
        //          m_nTotalSizeCy
        //
        public int getTotalSizeCy()
        {
                return m_nTotalSizeCy;
        }

        //
        //  Routine: getStatusMessage()
        //
        //  Parameters:
        //
        //          N/A.
        //
        //  Returns:
        //
        //          m_strStatusMessage, null when none is set.
        //
        public String getStatusMessage()
        {
                return m_strStatusMessage;
        }

        //
        //  Routine: isEnableFlowchartUI()
        //
        //  Parameters:
        //
        //          N/A.
        //
        //  Returns:
        //
        //          m_bEnableFlowchartUI
        //
        public boolean isEnableFlowchartUI()
        {
                return m_bEnableFlowchartUI;
        }
}
