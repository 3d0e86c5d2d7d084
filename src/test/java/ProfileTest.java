/*
 * Checks Profile.trimProfile against missing points and the surface pressure, and checks that
 * setPressure changes a single point.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;

import org.junit.jupiter.api.Test;

class ProfileTest
   {
   private static Profile profile(float[][] points)
      {
      Profile profile = new Profile(0, "   1st Guess", 0, Color.black, 1, 0);
      for(int i=0; i<points.length; i++) profile.addItem(points[i][0], points[i][1]);
      return profile;
      }

   @Test
   void trimDropsMissingPointsAndThoseBelowTheSurface()
      {
      // Points with -999.99 or -32768 in either place are dropped, and a 900 mb surface also drops
      // 1000 mb, leaving 100 and 850.
      float[][] points = {{-999.99f, 200f}, {100f, 210f}, {500f, -999.99f}, {700f, -32768f},
                          {850f, 280f}, {1000f, 290f}};
      Profile profile = profile(points);
      profile.setSurfacePressure(900f);
      profile.trimProfile();
      assertEquals(2, profile.getNumberOfPoints());
      assertEquals(100f, profile.getPressure(0));
      assertEquals(850f, profile.getPressure(1));
      assertEquals(280f, profile.getValue(1));

      // a missing surface pressure, or none set, sets no limit
      for(float missing : new float[] {-999.99f, -32768f, -3276.8f})
         {
         // Each missing surface marker, -3276.8 included, keeps 100, 850 and 1000 mb, the same as
         // setting no surface.
         profile = profile(points);
         profile.setSurfacePressure(missing);
         profile.trimProfile();
         assertEquals(3, profile.getNumberOfPoints(), "surface " + missing);
         }
      profile = profile(points);
      profile.trimProfile();
      assertEquals(1000f, profile.getPressure(2));

      // an empty profile trims to no points
      profile = profile(new float[0][]);
      profile.trimProfile();
      assertEquals(0, profile.getNumberOfPoints());
      }

   @Test
   void setPressureChangesOnlyThatPoint()
      {
      Profile profile = profile(new float[][] {{0.057f, 190f}, {850.9f, 280f}});
      // Index 1 is the second point; its value stays 280.
      profile.setPressure(1, 850f);
      assertEquals(0.057f, profile.getPressure(0));
      assertEquals(850f, profile.getPressure(1));
      assertEquals(280f, profile.getValue(1));
      }
   }
