/*
 * Public-field holder for one object's shape, sprite, position, size, mass and translation limits.
 */
package scene;

public class MixedDataContainer
{
	public String shape,sprite,backgroundImage;
	public int mass,x,y,width,height,I,relativeX,relativeY;
       
	public float lowerTranslation,upperTranslation;
    public boolean visible;
    
    public MixedDataContainer()
    {
    	upperTranslation=lowerTranslation=0;
    }
}
