import static org.junit.jupiter.api.Assertions.*;

import javax.swing.JTable;

import org.junit.jupiter.api.Test;

class EdgeUtilsTest
   {
   private static final float M = -999.99f;

   @Test
   void interpolatesInLogPressureBetweenValidLevelsAndNeverExtrapolates()
      {
      float[] pressures = {100f, 200f, M, 1000f};
      float[] values = {200f, 220f, 250f, M};
      // halfway in log pressure between 100 and 200 mb
      assertEquals(210f, EdgeUtils.interpolateTemperature((float)Math.sqrt(20000.0), values, pressures), 1e-3f);
      // exact match at the top level
      assertEquals(200f, EdgeUtils.interpolateTemperature(100f, values, pressures));
      // above the top, below the last valid value, or at a level whose value is missing
      assertEquals(-32768f, EdgeUtils.interpolateTemperature(50f, values, pressures));
      assertEquals(-32768f, EdgeUtils.interpolateTemperature(500f, values, pressures));
      assertEquals(-32768f, EdgeUtils.interpolateTemperature(1000f, values, pressures));
      // the missing pressure's value is skipped, and only the shorter array's length is read
      assertEquals(-32768f, EdgeUtils.interpolateTemperature(150f, new float[] {200f}, pressures));
      assertEquals(-32768f, EdgeUtils.interpolateTemperature(150f, values, new float[0]));
      }

   @Test
   void mixingRatioAndDewpointConvertBothWays()
      {
      // 10 g/kg at 1000 mb has a dewpoint near 14 C
      float dewpoint = EdgeUtils.convertToDewPoint(10f, 1000f);
      assertEquals(287.2f, dewpoint, 0.3f);
      assertEquals(10f, EdgeUtils.convertToMixingRatio(1000f, dewpoint), 1e-3f);
      // drier air at lower pressure has a lower dewpoint
      assertTrue(EdgeUtils.convertToDewPoint(0.1f, 300f) < dewpoint);
      // a missing pressure or a mixing ratio of zero gives no dewpoint instead of throwing
      assertEquals(M, EdgeUtils.convertToDewPoint(5f, M));
      assertEquals(M, EdgeUtils.convertToDewPoint(0f, 500f));
      }

   @Test
   void distanceIsGreatCircleKilometres()
      {
      assertEquals(111.19f, EdgeUtils.calculateDistance(0f, 0f, 1f, 0f), 0.01f);
      assertEquals(0f, EdgeUtils.calculateDistance(38f, -77f, 38f, -77f), 1e-3f);
      assertEquals(20015.1f, EdgeUtils.calculateDistance(0f, 0f, 0f, 180f), 0.1f);
      assertFalse(Float.isNaN(EdgeUtils.calculateDistance(M, M, -256f, -256f)));
      }

   @Test
   void formattersRoundToTheirDigits()
      {
      assertEquals(250.5f, EdgeUtils.oneDigit(2505 / 10f));
      assertEquals(1.24f, EdgeUtils.twoDigits(1.2351f));
      assertEquals(-0.125f, EdgeUtils.threeDigits(-0.12549f));
      assertEquals(2.7183f, EdgeUtils.fourDigits((float)Math.E));
      }

   @Test
   void columnWidthsFitTheWidestCellPlusMargin()
      {
      JTable table = new JTable(new Object[][] {{"x", "a much longer cell text"}}, new Object[] {"A", "B"});
      table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
      EdgeUtils.adjustTableColumnPreferredWidths(table, 10);
      int narrow = table.getColumnModel().getColumn(0).getPreferredWidth();
      int wide = table.getColumnModel().getColumn(1).getPreferredWidth();
      assertTrue(narrow >= 10 && wide > narrow + 50, narrow + " " + wide);
      }

   @Test
   void headerRendererShowsEachLineOfATitle()
      {
      JTable table = new JTable(new Object[][] {{"1", "2"}}, new Object[] {"Level", "ECMWF\nVapor\nPressure"});
      MultiLineHeaderRenderer renderer = new MultiLineHeaderRenderer();
      int one = renderer.getTableCellRendererComponent(table, "Level", false, false, -1, 0).getPreferredSize().height;
      int three = renderer.getTableCellRendererComponent(table, "ECMWF\nVapor\nPressure", false, false, -1, 1).getPreferredSize().height;
      assertTrue(three > 2 * one, one + " " + three);
      }
   }
