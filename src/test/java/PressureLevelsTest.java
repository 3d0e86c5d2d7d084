/*
 * Checks the fixed pressure tables in PressureLevels. Each single-level getter must be one-based
 * into its matching array, and the moisture tables must be the lower part of the temperature
 * tables. Out-of-range levels must give -999.99, pressures must map back to levels or to -32768,
 * and array getters must hand out copies the caller may change.
 */
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class PressureLevelsTest
   {
   private final PressureLevels levels = new PressureLevels();

   @Test
   void singleLevelsAreOneBasedIntoTheirTables()
      {
      float[][] tables = {levels.getPressures(), levels.getWVPressures(), levels.getNewAtovsTempPressures(),
                          levels.getNewAtovsMoisturePressures(), levels.getStdPressures(),
                          levels.getGFSTempPressures(), levels.getGFSWaterVaporPressures()};
      // Lengths pair with the tables above by index, and single[t] picks the getter for table t,
      // so every table is walked with the same k.
      int[] lengths = {42, 19, 42, 19, 18, 24, 17};
      for(int t=0; t<tables.length; t++)
         {
         assertEquals(lengths[t], tables[t].length);
         for(int k=1; k<=tables[t].length; k++)
            {
            float[] single = {levels.getPressure(k), levels.getWVPressure(k), levels.getNewAtovsTempPressure(k),
                              levels.getNewAtovsMoisturePressure(k), levels.getStdPressure(k),
                              levels.getGFSTempPressure(k), levels.getGFSWaterVaporPressure(k)};
            assertEquals(tables[t][k-1], single[t], "table " + t + " level " + k);
            }
         }
      assertEquals(0.1f, levels.getPressure(1));
      assertEquals(1000f, levels.getPressure(40));
      assertEquals(1000f, levels.getStdPressure(1));
      assertEquals(10f, levels.getGFSTempPressure(1));
      }

   @Test
   void moistureLevelsAreTheTemperatureLevels24To42()
      {
      for(int k=1; k<=19; k++)
         {
         // Moisture level k is temperature level k + 23, so levels 1 to 19 cover temperature
         // levels 24 to 42; the GFS moisture table is offset by 7 instead.
         assertEquals(levels.getPressure(k + 23), levels.getWVPressure(k));
         assertEquals(levels.getNewAtovsTempPressure(k + 23), levels.getNewAtovsMoisturePressure(k));
         }
      for(int k=1; k<=17; k++)
         assertEquals(levels.getGFSTempPressure(k + 7), levels.getGFSWaterVaporPressure(k));
      }

   @Test
   void levelsOutsideATableAndUnknownPressuresGiveMissing()
      {
      for(int level : new int[] {0, -5, 43})
         assertEquals(-999.99f, levels.getPressure(level));
      assertEquals(-999.99f, levels.getWVPressure(20));
      assertEquals(-999.99f, levels.getStdPressure(19));
      assertEquals(-999.99f, levels.getGFSWaterVaporPressure(18));

      // 200 mb is level 24, the same level that is moisture level 1. A missing pressure, or one
      // not in the table, gives -32768.
      assertEquals(24, levels.getPressureLevel(200f));
      assertEquals(-32768, levels.getPressureLevel(-32768f));
      assertEquals(-32768, levels.getNewAtovsTempPressureLevel(999f));
      }

   @Test
   void tableGettersHandOutFreshArrays()
      {
      // Writes to a returned array must not reach the next call.
      levels.getPressures()[0] = -999.99f;
      levels.getStdPressures()[0] = -999.99f;
      assertEquals(0.1f, levels.getPressures()[0]);
      assertEquals(1000f, levels.getStdPressures()[0]);
      }
   }
