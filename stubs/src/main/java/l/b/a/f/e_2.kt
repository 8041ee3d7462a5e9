// Stand-in for the image viewer library (named as the callers name it): one page of the viewer.
package l.b.a.f

interface e_2
