import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * The static helpers that the records share: interpolation at a pressure, mixing ratio and
 * dewpoint conversions, distances, number formatting and table column widths.
 */
public class EdgeUtils
   {
   /**
    * Interpolates linearly in the log of pressure between the two valid levels around the given
    * pressure. values[i] goes with pressures[i]; -999.99 entries in either are skipped and only the
    * shorter array's length is read. Gives -32768 when no two valid levels enclose the pressure
    * (an exact match on a valid level gives its value), so nothing is extrapolated.
    */
   public static float interpolateTemperature(float pressure, float[] values, float[] pressures)
      {
      float val = (float)-32768;
      int n = Math.min(values.length, pressures.length);
      int last = -1;
      for(int i=0; i<n; i++)
         {
         if(values[i] == (float)-999.99 || pressures[i] == (float)-999.99 || pressures[i] <= 0f)
            continue;
         if(pressures[i] == pressure)
            return(values[i]);
         if(last >= 0 && Math.min(pressures[last], pressures[i]) < pressure &&
            pressure < Math.max(pressures[last], pressures[i]))
            {
            double w = Math.log(pressure / pressures[last]) / Math.log(pressures[i] / pressures[last]);
            val = (float)(values[last] + w * (values[i] - values[last]));
            }
         last = i;
         }
      return(val);
      }

   /**
    * Mixing ratio in g/kg at pressure in mb to dewpoint in K, through the vapor pressure and the
    * Magnus formula. A mixing ratio or pressure that is not positive gives -999.99.
    */
   public static float convertToDewPoint(float mixing_ratio, float pressure)
      {
      if(mixing_ratio <= 0f || pressure <= 0f) return((float)-999.99);
      double e = mixing_ratio * pressure / (622.0 + mixing_ratio);
      double x = Math.log(e / 6.112);
      return((float)(243.5 * x / (17.67 - x) + 273.15));
      }

   /**
    * Dewpoint in K at pressure in mb to mixing ratio in g/kg; the inverse of convertToDewPoint.
    */
   public static float convertToMixingRatio(float pressure, float dewpoint)
      {
      double tc = dewpoint - 273.15;
      double e = 6.112 * Math.exp(17.67 * tc / (tc + 243.5));
      return((float)(622.0 * e / (pressure - e)));
      }

   /**
    * Great circle distance in km between two positions in degrees.
    */
   public static float calculateDistance(float lat1, float lon1, float lat2, float lon2)
      {
      double p1 = Math.toRadians(lat1);
      double p2 = Math.toRadians(lat2);
      double a = Math.pow(Math.sin((p2 - p1) / 2.0), 2) +
         Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(Math.toRadians(lon2 - lon1) / 2.0), 2);
      return((float)(2.0 * 6371.0 * Math.asin(Math.sqrt(Math.min(1.0, a)))));
      }

   public static float oneDigit(float val)
      {
      return((float)(Math.round(val * 10.0) / 10.0));
      }

   public static float twoDigits(float val)
      {
      return((float)(Math.round(val * 100.0) / 100.0));
      }

   public static float threeDigits(float val)
      {
      return((float)(Math.round(val * 1000.0) / 1000.0));
      }

   public static float fourDigits(float val)
      {
      return((float)(Math.round(val * 10000.0) / 10000.0));
      }

   /**
    * Sets each column's preferred width to its widest header or cell plus the margin. The table
    * is expected to be in AUTO_RESIZE_OFF mode.
    */
   public static void adjustTableColumnPreferredWidths(JTable table, int margin)
      {
      for(int col=0; col<table.getColumnCount(); col++)
         {
         TableColumn column = table.getColumnModel().getColumn(col);
         TableCellRenderer renderer = column.getHeaderRenderer();
         if(renderer == null) renderer = table.getTableHeader().getDefaultRenderer();
         Component comp = renderer.getTableCellRendererComponent(table, column.getHeaderValue(), false, false, -1, col);
         int width = comp.getPreferredSize().width;
         for(int row=0; row<table.getRowCount(); row++)
            {
            comp = table.prepareRenderer(table.getCellRenderer(row, col), row, col);
            width = Math.max(width, comp.getPreferredSize().width);
            }
         column.setPreferredWidth(width + margin);
         }
      }
   }
